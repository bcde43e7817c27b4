/*
 * Logs in with a phone number and an SMS code through the account SDK. `getVerifyCode` checks the
 * number, asks for a code, and on success starts a 60-second countdown that blocks new requests.
 * `login` checks the inputs again and passes the returned user to `LoginSuccess.finish`. Two
 * `InputStateHelper`s gate the buttons: the code button needs 11 phone characters, and the login
 * button needs those plus a non-empty code. The `isCounting` and `codeRequested` flags are shared
 * with the nested `CodeCountDown` and `PhoneEditWatcher`. `onDestroy` cancels the timer.
 */
package com.melberix.box.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import cn.melberix.android.account.MelbeRixAccount;
import cn.melberix.android.account.bean.CodeLoginResultVO;
import cn.melberix.android.account.listener.NetResultListener;

import com.melberix.android.common.utils.Toasts;
import com.melberix.box.R;
import com.melberix.android.common.arms.mvp.BaseActivity;
import com.melberix.box.utils.Validator;

/**
 * 短信动态码登录（旧流程，从 Login_Mobile 进入）。intent 的 phone 预先填入手机号。
 */
public class LoginFastActivity extends BaseActivity {
  EditText et_Phone;
  EditText et_Code;
  TextView tv_Code;
  TextView registerTv;
  /**
   * True from a successful code request until the countdown ends; while set, `getVerifyCode`
   * returns at once.
   */
  boolean isCounting;
  /**
   * Set with `isCounting` on a successful request and cleared by the countdown's end or by
   * `PhoneEditWatcher`; it stays true after the countdown until either clears it.
   */
  boolean codeRequested;
  InputStateHelper phoneInputWatcher;
  InputStateHelper codeInputWatcher;
  private CodeCountDown timer;

  @Override protected int contentViewId() {
    return R.layout.activity_login_fast;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    et_Phone.addTextChangedListener(new PhoneEditWatcher(this));
    // The phone field is watched by both helpers, so each edit re-checks both buttons.
    phoneInputWatcher = new InputStateHelper(tv_Code).watch(et_Phone, 11);
    codeInputWatcher = new InputStateHelper(findViewById(R.id.bt_Login_Next)).watch(et_Phone, 11).watch(et_Code, 1);
    // A prefilled phone goes through `setText`, which fires the watchers and updates both buttons.
    String phone = getIntent().getStringExtra("phone");
    if (!TextUtils.isEmpty(phone)) {
      et_Phone.setText(phone);
    }
  }

  void getVerifyCode() {
    if (isCounting) {
      return;
    }
    String phone = et_Phone.getText().toString();
    // The format is still checked here, since 11 characters alone do not make a valid number.
    if (!Validator.isMobile(phone)) {
      Toasts.shortWarn(getContext(), "手机号格式错误");
      return;
    }
    MelbeRixAccount.getLoginCaptcha(this, phone, new NetResultListener<String>() {
      @Override
      public void onSuccess(String result) {
        Toasts.shortSuccess(getContext(), "动态码已发送");
        // The flags and the countdown start only after the SDK reports the code sent; a failed
        // request leaves new requests allowed.
        isCounting = true;
        codeRequested = true;
        // Runs 60000 ms in 1000 ms steps; each step relabels the code button with the seconds
        // left.
        timer = new CodeCountDown(LoginFastActivity.this, 60000, 1000);
        timer.start();
      }

      @Override
      public void onFailure(String code, String message) {
        Toasts.shortWarn(getContext(), TextUtils.isEmpty(message) ? "获取动态码失败" : message);
      }
    });
  }

  void register() {
    startActivity(new Intent(this, Login_Register.class));
  }

  void login() {
    String phone = et_Phone.getText().toString();
    String code = et_Code.getText().toString();
    // Empty fields are reported before the format check, so an empty phone never gets the format
    // message.
    if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
      Toasts.shortWarn(getContext(), "手机号或动态码不能为空");
    } else if (!Validator.isMobile(phone)) {
      Toasts.shortWarn(getContext(), "手机号格式错误");
    } else {
      MelbeRixAccount.phoneLogin(phone, code, new NetResultListener<CodeLoginResultVO>() {
        @Override
        public void onSuccess(CodeLoginResultVO result) {
          // The SDK result carries the user, which `LoginSuccess.finish` receives with this
          // activity.
          LoginSuccess.finish(LoginFastActivity.this, result.getUserInfoVO());
        }

        @Override
        public void onFailure(String code, String message) {
          Toasts.shortWarn(getContext(), TextUtils.isEmpty(message) ? "登录失败。" : message);
        }
      });
    }
  }

  @Override protected void onDestroy() {
    // Cancelling stops further ticks from writing to this activity's views after it is destroyed.
    if (timer != null) {
      timer.cancel();
    }
    super.onDestroy();
  }

  /**
   * Countdown before a new code can be requested; each tick shows whole seconds left.
   */
  static class CodeCountDown extends CountDownTimer {
    final LoginFastActivity activity;

    CodeCountDown(LoginFastActivity activity, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
      // Integer division floors, e.g. 59400 ms shows 59s.
      int leftTime = (int) (millisUntilFinished / 1000L);
      this.activity.tv_Code.setText("重新验证" + leftTime + "s");
    }

    @Override
    public void onFinish() {
      // On finish both flags are cleared and both input watchers are refreshed.
      this.activity.isCounting = false;
      this.activity.tv_Code.setText("获取动态码");
      // Disabling and then refreshing leaves the code button enabled only if the phone field still
      // has 11 characters.
      this.activity.tv_Code.setEnabled(false);
      this.activity.phoneInputWatcher.refresh();
      this.activity.codeInputWatcher.refresh();
      this.activity.codeRequested = false;
    }
  }

  /**
   * Clears the code-request state when the phone's eleventh character is changed after a finished
   * countdown, so the buttons are recomputed for the new number.
   */
  static class PhoneEditWatcher implements TextWatcher {
    final LoginFastActivity activity;

    PhoneEditWatcher(LoginFastActivity activity) {
      this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Runs when an edit at index 10 (the eleventh character) removes text after a code was
      // requested and the countdown has ended; it resets the code state.
      if (start == 10 && before > 0 && !this.activity.isCounting && this.activity.codeRequested) {
        // The button is disabled first, and the refresh re-enables it only when the phone still
        // has 11 characters, e.g. after one digit at index 10 is replaced in a single edit.
        this.activity.tv_Code.setEnabled(false);
        this.activity.phoneInputWatcher.refresh();
        this.activity.codeInputWatcher.refresh();
        this.activity.codeRequested = false;
      }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
  }
}
