/*
 * Registration screen with three gates in sequence. Captcha verification starts in onCreate and
 * fills the three captcha fields. GetCodeClick needs those fields plus a valid phone before
 * sendCode asks for an SMS code. RegisterClick then calls register, which signs up with the code
 * and sets the password before LoginSuccess.finish. isCounting and isCodeEnabled are shared by
 * sendCode, CodeCountDown and PhoneEditWatcher to track the countdown and the code button. Two
 * InputStateHelper instances are refreshed whenever the code button is turned off.
 */
package com.melberix.box.module.login;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.melberix.android.account.MelbeRixAccount;
import cn.melberix.android.account.bean.CodeLoginResultVO;
import cn.melberix.android.account.bean.GeetestVO;
import cn.melberix.android.account.listener.NetResultListener;
import cn.melberix.android.account.net.AccountRequest;

import com.example.sdk.GeetestHandler;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.melberix.android.common.utils.Toasts;
import com.melberix.box.R;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.utils.Validator;
import com.melberix.box.view.PassWordEdittext;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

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
  /**
   * True from a successful sendCode until CodeCountDown.onFinish; while it is set, GetCodeClick
   * ignores clicks and PhoneEditWatcher leaves the button alone.
   */
  boolean isCounting;
  /**
   * Set together with isCounting in sendCode and cleared whenever the code button is turned off,
   * so PhoneEditWatcher disables the button at most once per sent code.
   */
  boolean isCodeEnabled;
  boolean isPasswordShown;
  InputStateHelper codeStateHelper;
  InputStateHelper submitStateHelper;
  /** 安全验证的结果，随短信请求发给服务端。 */
  String captchaTicket;
  /**
   * Null until the verify callback's onResult fills them; nothing in this class resets them, so
   * one verification serves every later code request.
   */
  String captchaRandStr;
  String captchaSig;
  Drawable eyeOpenDrawable;
  Drawable eyeClosedDrawable;
  /**
   * Holds the running CodeCountDown so that onDestroy can cancel it; each successful sendCode
   * replaces it.
   */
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

    phoneEdit.addTextChangedListener(new PhoneEditWatcher(this));
    // watch returns the helper, so the submit helper chains three inputs while the code helper
    // watches only the phone.
    codeStateHelper = new InputStateHelper(codeButton).watch(phoneEdit, 11);
    submitStateHelper = new InputStateHelper(submitButton).watch(phoneEdit, 11).watch(codeEdit, 1)
        .watch(passwordEdit, 1);
    codeButton.setOnClickListener(new GetCodeClick(this));
    submitButton.setOnClickListener(new RegisterClick(this));
    passwordEdit.setDrawableRightListener(new PasswordVisibilityToggle(this));

    // Verification starts as soon as the page opens, so a code request made before onResult has
    // run gets the captcha warning instead of a network call.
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
    // Captcha fields map one to one onto GeetestVO: ticket to challenge, rand string to validate,
    // sig to seccode.
    geetestVO.setGeetest_challenge(captchaTicket);
    geetestVO.setGeetest_validate(captchaRandStr);
    geetestVO.setGeetest_seccode(captchaSig);
    AccountRequest.sendCode(geetestVO, new NetResultListener<String>() {
      @Override
      public void onSuccess(String result) {
        Toasts.shortSuccess(getContext(), "验证码已发送");
        // The flags change only on success; a failed send leaves the code button clickable for an
        // immediate retry.
        isCounting = true;
        isCodeEnabled = true;
        // 60000 ms with 1000 ms ticks gives a one-minute countdown; start() returns the timer,
        // which is kept for onDestroy.
        timer = new CodeCountDown(Login_Register.this, 60000, 1000).start();
      }

      @Override
      public void onFailure(String code, String message) {
        Toasts.shortWarn(getContext(), TextUtils.isEmpty(message) ? "获取验证码失败" : message);
      }
    });
  }

  void register() {
    // The password is read now, before any request, and is final because the nested
    // setDefaultPassword callback captures it, so later edits do not change the password that gets
    // set.
    final String password = passwordEdit.getText().toString();
    String code = codeEdit.getText().toString();
    // Only the code is checked here; RegisterClick has already required a valid phone and a
    // non-empty password.
    if (TextUtils.isEmpty(code)) {
      Toasts.shortWarn(getContext(), "请输入验证码");
      return;
    }
    MelbeRixAccount.phoneRegister(phoneEdit.getText().toString(), code, new NetResultListener<CodeLoginResultVO>() {
      @Override
      public void onSuccess(final CodeLoginResultVO loginResult) {
        // The two requests run in sequence: the password is set only after registration succeeds,
        // and the page finishes only after both succeed. If this second request fails,
        // registration has already succeeded but the screen stays open with a warning.
        MelbeRixAccount.setDefaultPassword(password, new NetResultListener<String>() {
          @Override
          public void onSuccess(String result) {
            // The user info comes from the registration result captured by the outer callback, not
            // from the password response.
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
    // timer is null until a code has been sent successfully.
    if (timer != null) {
      timer.cancel();
    }
    super.onDestroy();
  }

  static class PhoneEditWatcher implements TextWatcher {
    final Login_Register activity;

    PhoneEditWatcher(Login_Register activity) {
      this.activity = activity;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    /**
     * Fires when text is removed starting at index 10, the eleventh character, while no countdown
     * runs and the code button is on. It then turns the button off.
     */
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Example: with 11 characters entered, deleting the last one calls onTextChanged with start
      // 10 and before 1, which matches; typing at that index has before 0 and does not match.
      if (start == 10 && before > 0 && !(activity.isCounting) && activity.isCodeEnabled){
        activity.codeButton.setEnabled(false);
        activity.codeButton.setAlpha(0.3f);
        // Both helpers are refreshed after the button has been changed by hand.
        activity.codeStateHelper.refresh();
        activity.submitStateHelper.refresh();
        activity.isCodeEnabled = false;
      }
    }

    @Override public void afterTextChanged(Editable s) {}
  }

  @NBSInstrumented
  static class GetCodeClick implements View.OnClickListener {
    final Login_Register activity;

    GetCodeClick(Login_Register activity) {
      this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
      NBSEventTraceEngine.onClickEventEnter(view, this);
      VdsAgent.onClick(this, view);
      // A click during a countdown does nothing, not even a toast.
      if (!activity.isCounting) {
        // Checks run in order: countdown, then phone format, then captcha, so an invalid phone
        // gets the format warning even before verification has finished.
        if (Validator.isMobile(activity.phoneEdit.getText().toString())) {
          // All three captcha values must be non-empty before a code is requested.
          if (TextUtils.isEmpty(activity.captchaTicket) || TextUtils.isEmpty(activity.captchaRandStr) || TextUtils.isEmpty(activity.captchaSig)) {
            Toasts.shortWarn(activity.getContext(), "验证模块出错了，请退出后重试");
          } else {
            activity.sendCode();
          }
        } else {
          Toasts.shortWarn(activity.getContext(), "手机号格式错误");
        }
      }
      // This must run on every path, so no early return belongs above it.
      NBSEventTraceEngine.onClickEventExit();
    }
  }

  @NBSInstrumented
  static class RegisterClick implements View.OnClickListener {
    final Login_Register activity;

    RegisterClick(Login_Register activity) {
      this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
      NBSEventTraceEngine.onClickEventEnter(view, this);
      VdsAgent.onClick(this, view);
      // Needs a valid phone and a non-empty password. No countdown check applies here.
      if (Validator.isMobile(activity.phoneEdit.getText().toString()) && !TextUtils.isEmpty(activity.passwordEdit.getText().toString())) {
        // The empty-code check is inside register, so a valid phone and password with no code get
        // a different warning from there.
        activity.register();
      } else {
        Toasts.shortWarn(activity.getContext(), "手机密码格式错误");
      }
      // Pairs with the enter call above, so keep it reachable on every path.
      NBSEventTraceEngine.onClickEventExit();
    }
  }

  /**
   * Holds the activity so that ticks can write to its code button and onFinish can reset its
   * flags.
   */
  static class CodeCountDown extends CountDownTimer {
    final Login_Register activity;

    CodeCountDown(Login_Register activity, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
      // Integer division truncates, so 59500 ms left shows as 59s.
      int time = (int) (millisUntilFinished / 1000);
      // 's' is a char, but the left side is already a String, so concatenation appends the letter
      // and not its numeric code.
      activity.codeButton.setText("重新验证" + time + 's');
    }

    @Override
    public void onFinish() {
      // Ends in the same disabled state as the phone-edit path in PhoneEditWatcher, so both helpers
      // are refreshed.
      activity.isCounting=false;
      activity.codeButton.setText("获取验证码");
      activity.codeButton.setEnabled(false);
      activity.codeButton.setAlpha(0.3f);
      activity.codeStateHelper.refresh();
      activity.submitStateHelper.refresh();
      // Clearing isCodeEnabled here stops PhoneEditWatcher from turning the button off again on
      // the next deletion.
      activity.isCodeEnabled=false;
    }
  }

  static class PasswordVisibilityToggle implements PassWordEdittext.DrawableRightListener {
    final Login_Register activity;

    PasswordVisibilityToggle(Login_Register activity) {
      this.activity = activity;
    }

    @Override
    public void onDrawableRightClick() {
      // The branch reads the state before it is flipped below, so the drawable and masking match the
      // new visibility.
      if (!activity.isPasswordShown) {
        //当前隐藏时，显示密码
        activity.passwordEdit.setCompoundDrawables(null, null, activity.eyeOpenDrawable, null);
        activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod
          .getInstance());
      } else {
        //否则隐藏密码
        activity.passwordEdit.setCompoundDrawables(null, null, activity.eyeClosedDrawable, null);
        activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod
          .getInstance());
      }
      activity.isPasswordShown = !activity.isPasswordShown;
      //光标置于末尾
      activity.passwordEdit.setSelection(activity.passwordEdit.length());
    }
  }
}
