package com.melberix.box.module.login;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.melberix.android.account.MelbeRixAccount;
import cn.melberix.android.account.bean.CodeLoginResultVO;
import cn.melberix.android.account.bean.GeetestVO;
import cn.melberix.android.account.listener.NetResultListener;
import cn.melberix.android.account.net.AccountRequest;

import com.example.sdk.GeetestHandler;
import com.melberix.android.common.utils.Toasts;
import com.melberix.box.R;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.view.PassWordEdittext;

import org.json.JSONObject;

/**
 * 手机号注册：进入页面先做安全验证，通过后可获取短信验证码，再用验证码注册并设置密码，注册成功即登录。
 */
public class Login_Register extends CmBaseActivity {
  EditText phoneEdit;
  EditText codeEdit;
  PassWordEdittext passwordEdit;
  TextView codeButton;
  Button submitButton;
  boolean isCounting;
  boolean isCodeEnabled;
  boolean isPasswordShown;
  InputStateHelper codeStateHelper;
  InputStateHelper submitStateHelper;
  /** 安全验证的结果，随短信请求发给服务端。 */
  String captchaTicket;
  String captchaRandStr;
  String captchaSig;
  Drawable eyeOpenDrawable;
  Drawable eyeClosedDrawable;
  private CountDownTimer timer;

  @Override protected int contentViewId() {
    return R.layout.activity_login_register;
  }

  @Override protected void setupComponent(CmAppComponent appComponent) {
    createComponent(appComponent).inject(this);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    phoneEdit = (EditText) findViewById(R.id.register_phone);
    codeEdit = (EditText) findViewById(R.id.register_code);
    passwordEdit = (PassWordEdittext) findViewById(R.id.register_password);
    codeButton = (TextView) findViewById(R.id.register_get_code);
    submitButton = (Button) findViewById(R.id.register_submit);
    eyeOpenDrawable = getResources().getDrawable(R.drawable.login_eye_open);
    eyeOpenDrawable.setBounds(0, 0, eyeOpenDrawable.getMinimumWidth(), eyeOpenDrawable.getMinimumHeight());
    eyeClosedDrawable = getResources().getDrawable(R.drawable.login_eye_closed);
    eyeClosedDrawable.setBounds(0, 0, eyeClosedDrawable.getMinimumWidth(), eyeClosedDrawable.getMinimumHeight());

    phoneEdit.addTextChangedListener(new Login_Register$1(this));
    codeStateHelper = new InputStateHelper(codeButton).watch(phoneEdit, 11);
    submitStateHelper = new InputStateHelper(submitButton).watch(phoneEdit, 11).watch(codeEdit, 1)
        .watch(passwordEdit, 1);
    codeButton.setOnClickListener(new Login_Register$5(this));
    submitButton.setOnClickListener(new Login_Register$6(this));
    passwordEdit.setDrawableRightListener(new Login_Register$8(this));

    GeetestHandler.getInstance(this).verify(this, new GeetestHandler.ResultListener() {
      @Override
      public void onResult(JSONObject result) {
        captchaTicket = result.optString("geetest_challenge");
        captchaRandStr = result.optString("geetest_validate");
        captchaSig = result.optString("geetest_seccode");
      }

      @Override
      public void onFailure() {
        Toasts.shortWarn(getContext(), "验证模块出错了，请退出后重试");
      }
    });
  }

  void sendCode() {
    GeetestVO geetestVO = new GeetestVO();
    geetestVO.setPhone_number(phoneEdit.getText().toString());
    geetestVO.setGeetest_challenge(captchaTicket);
    geetestVO.setGeetest_validate(captchaRandStr);
    geetestVO.setGeetest_seccode(captchaSig);
    AccountRequest.sendCode(geetestVO, new NetResultListener<String>() {
      @Override
      public void onSuccess(String result) {
        Toasts.shortSuccess(getContext(), "验证码已发送");
        isCounting = true;
        isCodeEnabled = true;
        timer = new Login_Register$7(Login_Register.this, 60000, 1000).start();
      }

      @Override
      public void onFailure(String code, String message) {
        Toasts.shortWarn(getContext(), TextUtils.isEmpty(message) ? "获取验证码失败" : message);
      }
    });
  }

  void register() {
    final String password = passwordEdit.getText().toString();
    String code = codeEdit.getText().toString();
    if (TextUtils.isEmpty(code)) {
      Toasts.shortWarn(getContext(), "请输入验证码");
      return;
    }
    MelbeRixAccount.phoneRegister(phoneEdit.getText().toString(), code, new NetResultListener<CodeLoginResultVO>() {
      @Override
      public void onSuccess(final CodeLoginResultVO loginResult) {
        MelbeRixAccount.setDefaultPassword(password, new NetResultListener<String>() {
          @Override
          public void onSuccess(String result) {
            LoginSuccess.finish(Login_Register.this, loginResult.getUserInfoVO());
          }

          @Override
          public void onFailure(String code, String message) {
            Toasts.shortWarn(getContext(), TextUtils.isEmpty(message) ? "设置密码失败" : message);
          }
        });
      }

      @Override
      public void onFailure(String code, String message) {
        Toasts.shortWarn(getContext(), TextUtils.isEmpty(message) ? "注册失败" : message);
      }
    });
  }

  void back() {
    finish();
  }

  @Override protected void onDestroy() {
    if (timer != null) {
      timer.cancel();
    }
    super.onDestroy();
  }
}
