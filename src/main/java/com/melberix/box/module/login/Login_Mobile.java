package com.melberix.box.module.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.melberix.android.account.MelbeRixAccount;
import cn.melberix.android.account.bean.TokenRenewalVO;
import cn.melberix.android.account.bean.UserInfoVO;
import cn.melberix.android.account.listener.NetResultListener;
import cn.melberix.android.account.util.PlatformConfig;

import com.melberix.android.common.arms.mvp.BaseActivity;
import com.melberix.android.common.utils.Toasts;
import com.melberix.box.R;
import com.melberix.box.view.PassWordEdittext;
import com.melberix.common.login.bean.LoginResultVO;

/**
 * 手机号密码登录（旧流程，从 LoginFirst 进入），也可转到短信动态码登录或注册。
 */
public class Login_Mobile extends BaseActivity {
  TextView registerTv;
  EditText phoneInput;
  PassWordEdittext passwordInput;
  boolean passwordHidden;
  Drawable eyesDrawable;
  Drawable eyesOffDrawable;
  LoginResultVO loginResult;

  @Override protected int contentViewId() {
    return R.layout.activity_login_mobile;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    phoneInput = (EditText) findViewById(R.id.mobile_phone);
    passwordInput = (PassWordEdittext) findViewById(R.id.mobile_password);
    eyesDrawable = getResources().getDrawable(R.drawable.login_eye_open);
    eyesDrawable.setBounds(0, 0, eyesDrawable.getMinimumWidth(), eyesDrawable.getMinimumHeight());
    eyesOffDrawable = getResources().getDrawable(R.drawable.login_eye_closed);
    eyesOffDrawable.setBounds(0, 0, eyesOffDrawable.getMinimumWidth(), eyesOffDrawable.getMinimumHeight());
    passwordInput.setDrawableRightListener(new Login_Mobile$3(this));
    findViewById(R.id.mobile_fast).setOnClickListener(new Login_Mobile$1(this));
    findViewById(R.id.mobile_login).setOnClickListener(new Login_Mobile$2(this));
  }

  @Override protected void onResume() {
    super.onResume();
    // 在动态码登录页面登录成功后，这一页也关掉。
    if (AccountManager.getInstance().isLoggedIn()) {
      finish();
    }
  }

  void register() {
    startActivity(new Intent(this, Login_Register.class));
  }

  /** 把登录凭证和有效期交给账号 SDK，它据此判断是否已登录。 */
  void saveLoginResult() {
    PlatformConfig.setTokenValue(loginResult.getToken());
    TokenRenewalVO tokenInfo = new TokenRenewalVO();
    tokenInfo.setExpired_at(loginResult.getExpiration_time());
    PlatformConfig.setTokenInfo(tokenInfo);
  }

  /** 取完整的用户资料（账号 SDK 把它存下），然后完成登录。 */
  void requestUserInfo() {
    MelbeRixAccount.getDetailUserInfo(new NetResultListener<UserInfoVO>() {
      @Override
      public void onSuccess(UserInfoVO userInfo) {
        LoginSuccess.finish(Login_Mobile.this, userInfo);
      }

      @Override
      public void onFailure(String code, String message) {
        Toasts.shortWarn(getContext(), TextUtils.isEmpty(message) ? "登录失败。" : message);
      }
    });
  }
}
