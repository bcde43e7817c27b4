/*
 * Password login screen. PasswordLoginClick checks the two inputs and sends them through
 * LoginService. On success, PasswordLoginResult stores a RegisterInfoRecord, keeps the result in
 * the activity's loginResult, passes the token and expiry to PlatformConfig through
 * saveLoginResult, and then calls requestUserInfo, which ends in LoginSuccess.finish. The
 * listeners are static nested classes that hold the activity, and onResume finishes the page once
 * a login made elsewhere has completed.
 */
package com.melberix.box.module.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.melberix.android.account.MelbeRixAccount;
import cn.melberix.android.account.bean.TokenRenewalVO;
import cn.melberix.android.account.bean.UserInfoVO;
import cn.melberix.android.account.listener.NetResultListener;
import cn.melberix.android.account.util.PlatformConfig;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.melberix.android.common.arms.mvp.BaseActivity;
import com.melberix.android.common.utils.Toasts;
import com.melberix.box.R;
import com.melberix.box.database.DatabaseManager;
import com.melberix.box.http.core.ErrorCodeTips;
import com.melberix.box.model.RegisterInfoRecord;
import com.melberix.box.view.PassWordEdittext;
import com.melberix.box.view.PassWordEdittext.DrawableRightListener;
import com.melberix.common.login.bean.LoginResultVO;
import com.melberix.common.login.bean.LoginVO;
import com.melberix.common.login.callback.LoginCallback;
import com.melberix.common.login.service.LoginService;
import com.melberix.common.login.util.DisposableUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 手机号密码登录（旧流程，从 LoginFirst 进入），也可转到短信动态码登录或注册。
 */
public class Login_Mobile extends BaseActivity {
  TextView registerTv;
  EditText phoneInput;
  PassWordEdittext passwordInput;
  boolean passwordHidden;
  /**
   * Both eye drawables get their bounds in onCreate because setCompoundDrawables draws nothing for
   * a drawable whose bounds were never set.
   */
  Drawable eyesDrawable;
  Drawable eyesOffDrawable;
  /**
   * Null until PasswordLoginResult.onSuccess sets it; saveLoginResult reads it without a check.
   */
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
    // A click on the right-hand drawable of the password field toggles masking through the
    // listener defined below.
    passwordInput.setDrawableRightListener(new PasswordVisibilityToggle(this));
    findViewById(R.id.mobile_fast).setOnClickListener(new SmsLoginClick(this));
    findViewById(R.id.mobile_login).setOnClickListener(new PasswordLoginClick(this));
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
    // Only the expiry is copied into the TokenRenewalVO; no other field of it is set here.
    TokenRenewalVO tokenInfo = new TokenRenewalVO();
    tokenInfo.setExpired_at(loginResult.getExpiration_time());
    PlatformConfig.setTokenInfo(tokenInfo);
  }

  /** 取完整的用户资料（账号 SDK 把它存下），然后完成登录。 */
  void requestUserInfo() {
    // Called only after saveLoginResult in PasswordLoginResult.onSuccess. On failure it shows a
    // toast and the page stays open, although the RegisterInfoRecord and the token were already
    // saved.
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

  @NBSInstrumented
  static class SmsLoginClick implements View.OnClickListener {
    final Login_Mobile activity;

    SmsLoginClick(Login_Mobile activity) {
      this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
      // This enter call pairs with the exit call at the end of onClick.
      NBSEventTraceEngine.onClickEventEnter(view, this);
      VdsAgent.onClick(this, view);
      this.activity.startActivity(new Intent(this.activity, LoginFastActivity.class));
      NBSEventTraceEngine.onClickEventExit();
    }
  }

  @NBSInstrumented
  static class PasswordLoginClick implements View.OnClickListener {
    final Login_Mobile activity;

    PasswordLoginClick(Login_Mobile activity) {
      this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
      NBSEventTraceEngine.onClickEventEnter(view, this);
      VdsAgent.onClick(this, view);
      // Both fields must be non-empty; otherwise only a warning is shown and no request is sent.
      String mobile = this.activity.phoneInput.getText().toString();
      String password = this.activity.passwordInput.getText().toString();
      if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(password)) {
        LoginVO vo = new LoginVO();
        vo.setIdentify(mobile);
        vo.setPassword(password);
        vo.setPid("YOUR_PID");
        // The returned Disposable is passed to DisposableUtil so the request stays reachable outside
        // this listener.
        DisposableUtil.add(LoginService.login(this.activity, vo, new PasswordLoginResult(this)));
        // 常规登录
        NBSEventTraceEngine.onClickEventExit();
      } else {
        // No request is sent on this path; a blank password alone triggers the same warning.
        Toasts.shortWarn(this.activity.getContext(), "手机号或密码不能为空");
        // Each branch makes its own exit call, so any new branch needs one as well.
        NBSEventTraceEngine.onClickEventExit();
      }
    }
  }

  /**
   * Result callback for password login: success stores the user, failure shows a tip.
   */
  static class PasswordLoginResult implements LoginCallback {
    /**
     * Reaches the activity through the click listener instead of holding it directly.
     */
    final PasswordLoginClick click;

    PasswordLoginResult(PasswordLoginClick click) {
      this.click = click;
    }

    @Override
    public void onSuccess(Object result) {
      // The result is cast to LoginResultVO; its user_info fills the stored record.
      click.activity.loginResult = (LoginResultVO) result;
      // The result must contain user_info, because userInfo is dereferenced below without a null
      // check.
      final com.melberix.common.login.bean.UserInfoVO userInfo = click.activity.loginResult.getUser_info();
      // 登陆成功之后保存信息到数据库
      RegisterInfoRecord mRecord = new RegisterInfoRecord();
      mRecord.setUserId(String.valueOf(userInfo.getId()));
      mRecord.setNickname(userInfo.getNickname());
      // No teacher avatar is stored for this login.
      mRecord.setTeacherHead(null);
      mRecord.setUserHead(userInfo.getAvatar_url());
      // The record is written before the token is saved and before user details are requested, so
      // it stays in the database even if the detail request later fails.
      DatabaseManager.getInstance().insertRegisterInfo(mRecord);
      // Order matters here: saveLoginResult reads the loginResult set above, and requestUserInfo
      // runs after it.
      click.activity.saveLoginResult();
      click.activity.requestUserInfo();
    }

    @Override
    public void onFailure(String code, String message) {
      // The server's message argument is not used; only the tip looked up by code, or the fixed
      // fallback, is shown.
      String msg = null;
      // Falls back to a generic message when the code has no known tip.
      if (TextUtils.isEmpty(ErrorCodeTips.getInstance().getTip(code))) {
        msg = "登录失败。";
      } else {
        msg = ErrorCodeTips.getInstance().getTip(code);
      }
      Toasts.shortWarn(click.activity.getContext(), msg);
    }
  }

  static class PasswordVisibilityToggle implements DrawableRightListener {
    final Login_Mobile activity;

    PasswordVisibilityToggle(Login_Mobile activity) {
      this.activity = activity;
    }

    @Override
    public void onDrawableRightClick() {
      // passwordHidden starts false, so the first click shows plain text with the open-eye icon
      // and sets the flag to true; the second click masks the text again with the closed-eye icon.
      if (!this.activity.passwordHidden) {
        this.activity.passwordInput.setCompoundDrawables(null, null, this.activity.eyesDrawable, null);
        this.activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      } else {
        this.activity.passwordInput.setCompoundDrawables(null, null, this.activity.eyesOffDrawable, null);
        this.activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
      }
      this.activity.passwordHidden = !this.activity.passwordHidden;
      // Puts the cursor at the end, since changing the transformation can reset the cursor.
      this.activity.passwordInput.setSelection(this.activity.passwordInput.length());
    }
  }
}
