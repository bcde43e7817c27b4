/*
 * Lets a returning user sign in again using an identity passed in the launching intent. onCreate
 * reads the account and phone extras and shows whichever applies. It then attaches static listener
 * classes, which call back into the activity through a stored reference. When a phone was passed,
 * loginByPhone opens LoginFastActivity and closes this screen. Otherwise loginByPassword sends the
 * account and the typed password to MelbeRixAccount.accountLogin. A successful result is passed to
 * LoginSuccess.finish, and a failure shows a toast.
 */
package com.melberix.box.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.melberix.android.account.MelbeRixAccount;
import cn.melberix.android.account.bean.AccountLoginResultVO;
import cn.melberix.android.account.listener.NetResultListener;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.melberix.android.common.utils.ProgressUtil;
import com.melberix.android.common.utils.Toasts;
import com.melberix.box.R;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.http.UserService;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.view.PassWordEdittext;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qiniu.android.storage.UploadManager;

/**
 * 再次登录：显示记住的账号（intent 的 account），输入密码登录；记住的是手机号（intent 的 phone）时改用短信验证码登录。
 */
public class Login_info extends CmBaseActivity {
  UserService mService;
  ProgressUtil progress;
  UploadManager mManager;

  PassWordEdittext passwordEdit;
  /**
   * Read once in onCreate and never changed afterwards. It is the identifier sent with the
   * password, and it stays null when the intent has no such extra.
   */
  String account;
  /**
   * When non-empty, this decides both the identity displayed and the path the login button takes
   * (SMS code instead of password).
   */
  String phone;

  @Override protected int contentViewId() {
    return R.layout.activity_login_info;
  }

  @Override protected void setupComponent(CmAppComponent appComponent) {
    createComponent(appComponent).inject(this);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    account = getIntent().getStringExtra("account");
    phone = getIntent().getStringExtra("phone");
    ((TextView) findViewById(R.id.info_account)).setText(TextUtils.isEmpty(phone) ? account : phone);
    passwordEdit = (PassWordEdittext) findViewById(R.id.info_password);
    // Tapping the password field's right-hand drawable clears the typed text through
    // ClearPasswordListener.
    passwordEdit.setDrawableRightListener(new ClearPasswordListener(this));
    findViewById(R.id.info_forget).setOnClickListener(new ForgetPasswordClick(this));
    findViewById(R.id.info_login).setOnClickListener(new LoginClick(this));
  }

  void clearInput() {
    passwordEdit.setText("");
  }

  /** 忘记密码时改用短信验证码登录。 */
  void forgetPassword() {
    // Hands over the phone if there is one and the account string otherwise, so the code-login
    // screen receives the identity this screen displayed.
    loginByPhone(TextUtils.isEmpty(phone) ? account : phone);
  }

  void loginByPhone(String phone) {
    Intent intent = new Intent(this, LoginFastActivity.class);
    intent.putExtra("phone", phone);
    startActivity(intent);
    // Finishing removes this screen from the back stack, so backing out of the code-login screen
    // does not return here.
    finish();
  }

  void loginByPassword(boolean showProgress) {
    if (showProgress) {
      // The dialog is shown only on request, and both callbacks below dismiss it.
      progress.showProgress(false, "正在登录...", null, null, this);
    }
    // The password is read at call time. LoginClick calls this only when the field is non-empty
    // and no phone is stored.
    MelbeRixAccount.accountLogin(account, passwordEdit.getText().toString(), new NetResultListener<AccountLoginResultVO>() {
      @Override
      public void onSuccess(AccountLoginResultVO result) {
        progress.dismissProgress();
        // Only the user info from the result is passed on. What happens after login is decided in
        // LoginSuccess.finish.
        LoginSuccess.finish(Login_info.this, result.getUserInfoVO());
      }

      @Override
      public void onFailure(String code, String message) {
        progress.dismissProgress();
        // Falls back to a fixed failure text when the server sends no message.
        Toasts.shortWarn(getContext(), TextUtils.isEmpty(message) ? "登录失败。" : message);
      }
    });
  }

  void back() {
    finish();
  }

  /**
   * Keeps the activity so that a drawable click can reach clearInput.
   */
  static class ClearPasswordListener implements PassWordEdittext.DrawableRightListener {
    final Login_info activity;

    ClearPasswordListener(Login_info activity) {
      this.activity = activity;
    }

    @Override
    public void onDrawableRightClick() {
      activity.clearInput();
    }
  }

  @NBSInstrumented
  static class ForgetPasswordClick implements View.OnClickListener{
    final Login_info activity;

    ForgetPasswordClick(Login_info activity) {
      this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
      NBSEventTraceEngine.onClickEventEnter(view, this);
      // The exit call pairs with the enter call, and both wrap the handler on every path.
      VdsAgent.onClick(this, view);
      activity.forgetPassword();
      NBSEventTraceEngine.onClickEventExit();
    }
  }

  @NBSInstrumented
  static class LoginClick implements View.OnClickListener{
    final Login_info activity;

    LoginClick(Login_info activity) {
      this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
      NBSEventTraceEngine.onClickEventEnter(view, this);
      VdsAgent.onClick(this, view);
      // A stored phone takes precedence over the typed password. When both are empty, the click is
      // ignored without feedback.
      if (!TextUtils.isEmpty(activity.passwordEdit.getText().toString()) || !TextUtils.isEmpty(activity.phone)) {
        if (!TextUtils.isEmpty(activity.phone)) {
          activity.loginByPhone(activity.phone);
        } else {
          activity.loginByPassword(true);
        }
      }
      NBSEventTraceEngine.onClickEventExit();
    }
  }
}
