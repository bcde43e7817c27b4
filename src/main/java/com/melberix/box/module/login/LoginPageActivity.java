/*
 * Login screen with two modes, chosen by codeMode: account plus password, or phone plus SMS code.
 * switchPage flips codeMode and swaps which input page is visible. getVerifyCode requests a code
 * and, only on success, starts a 60-second countdown guarded by isCounting. login reads the inputs
 * for the current mode and passes a LoginListener to the account SDK; a successful login ends in
 * LoginSuccess.finish. onDestroy cancels any running countdown.
 */
package com.melberix.box.module.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melberix.android.account.MelbeRixAccount;
import cn.melberix.android.account.bean.LoginUserInfoVO;
import cn.melberix.android.account.listener.NetResultListener;

import com.melberix.android.common.utils.Toasts;
import com.melberix.box.R;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.utils.Validator;

/**
 * 登录页：账号密码登录，或手机号加短信验证码登录（switchPage 切换）。
 */
public class LoginPageActivity extends CmBaseActivity {
  Button switchBtn;
  LinearLayout accountPage;
  LinearLayout mobilePage;
  EditText et_Phone;
  EditText et_Code;
  TextView tv_Code;

  EditText accountEdit;
  EditText passwordEdit;
  /**
   * False by default, so login reads the account fields until switchPage first runs.
   */
  boolean codeMode;
  /**
   * True from a successful code request until the countdown finishes; getVerifyCode returns early
   * while it is set.
   */
  boolean isCounting;
  private CountDownTimer timer;

  @Override protected int contentViewId() {
    return R.layout.activity_login_page;
  }

  @Override protected void setupComponent(CmAppComponent appComponent) {
    createComponent(appComponent).inject(this);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    accountEdit = (EditText) findViewById(R.id.et_account);
    passwordEdit = (EditText) findViewById(R.id.et_password);
  }

  void switchPage() {
    codeMode = !codeMode;
    // Both visibilities are derived from the new codeMode, so after each call exactly one page is
    // visible: for codeMode true the account page is GONE and the mobile page is VISIBLE.
    accountPage.setVisibility(codeMode ? View.GONE : View.VISIBLE);
    mobilePage.setVisibility(codeMode ? View.VISIBLE : View.GONE);
    switchBtn.setText(codeMode ? "密码登录" : "验证码登录");
  }

  void getVerifyCode() {
    // Repeat requests during the countdown are dropped without any message.
    if (isCounting) {
      return;
    }
    String phone = et_Phone.getText().toString();
    if (!Validator.isMobile(phone)) {
      Toasts.shortWarn(getContext(), "手机号格式错误");
      return;
    }
    // The countdown starts only in onSuccess, so after a failed request isCounting stays false and
    // the user can ask again at once.
    MelbeRixAccount.getLoginCaptcha(this, phone, new NetResultListener<String>() {
      @Override
      public void onSuccess(String result) {
        Toasts.shortSuccess(getContext(), "验证码已发送");
        startCountDown();
      }

      @Override
      public void onFailure(String code, String message) {
        Toasts.shortWarn(getContext(), TextUtils.isEmpty(message) ? "获取验证码失败" : message);
      }
    });
  }

  private void startCountDown() {
    isCounting = true;
    // 60000 ms in total with 1000 ms ticks; dividing by 1000 truncates, so 59800 ms left shows as
    // 59s.
    timer = new CountDownTimer(60000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        tv_Code.setText("重新验证" + millisUntilFinished / 1000 + "s");
      }

      @Override
      public void onFinish() {
        // Clearing the flag here is what lets getVerifyCode send again.
        isCounting = false;
        tv_Code.setText("获取验证码");
      }
    }.start();
  }

  void login() {
    if (codeMode) {
      String phone = et_Phone.getText().toString();
      String code = et_Code.getText().toString();
      // Emptiness is checked before format, so a blank phone gets the empty-field warning and not
      // the format warning.
      if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
        Toasts.shortWarn(getContext(), "手机号或验证码不能为空");
      } else if (!Validator.isMobile(phone)) {
        Toasts.shortWarn(getContext(), "手机号格式错误");
      } else {
        MelbeRixAccount.phoneLogin(phone, code, new LoginListener<>());
      }
    } else {
      String account = accountEdit.getText().toString();
      String password = passwordEdit.getText().toString();
      // The account path checks only for empty fields; unlike code mode, the account is not
      // validated as a mobile number.
      if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
        Toasts.shortWarn(getContext(), "手机号或密码不能为空");
      } else {
        MelbeRixAccount.accountLogin(account, password, new LoginListener<>());
      }
    }
  }

  void back() {
    finish();
  }

  @Override protected void onDestroy() {
    // timer is null if no code was ever sent; cancelling stops ticks that would otherwise keep
    // writing to tv_Code after destruction.
    if (timer != null) {
      timer.cancel();
    }
    super.onDestroy();
  }

  /**
   * Both login paths use this listener; bounding T by LoginUserInfoVO lets onSuccess call
   * getUserInfoVO on whatever result type the SDK passes.
   */
  private class LoginListener<T extends LoginUserInfoVO> implements NetResultListener<T> {
    @Override
    public void onSuccess(T result) {
      LoginSuccess.finish(LoginPageActivity.this, result.getUserInfoVO());
    }

    @Override
    public void onFailure(String code, String message) {
      // An empty server message falls back to a fixed local text.
      Toasts.shortWarn(getContext(), TextUtils.isEmpty(message) ? "登录失败。" : message);
    }
  }
}
