package com.melberix.box.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
  boolean isCounting;
  boolean codeRequested;
  InputStateHelper phoneInputWatcher;
  InputStateHelper codeInputWatcher;
  private LoginFastActivity$1 timer;

  @Override protected int contentViewId() {
    return R.layout.activity_login_fast;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    et_Phone.addTextChangedListener(new LoginFastActivity$2(this));
    phoneInputWatcher = new InputStateHelper(tv_Code).watch(et_Phone, 11);
    codeInputWatcher = new InputStateHelper(findViewById(R.id.bt_Login_Next)).watch(et_Phone, 11).watch(et_Code, 1);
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
    if (!Validator.isMobile(phone)) {
      Toasts.shortWarn(getContext(), "手机号格式错误");
      return;
    }
    MelbeRixAccount.getLoginCaptcha(this, phone, new NetResultListener<String>() {
      @Override
      public void onSuccess(String result) {
        Toasts.shortSuccess(getContext(), "动态码已发送");
        isCounting = true;
        codeRequested = true;
        timer = new LoginFastActivity$1(LoginFastActivity.this, 60000, 1000);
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
    if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
      Toasts.shortWarn(getContext(), "手机号或动态码不能为空");
    } else if (!Validator.isMobile(phone)) {
      Toasts.shortWarn(getContext(), "手机号格式错误");
    } else {
      MelbeRixAccount.phoneLogin(phone, code, new NetResultListener<CodeLoginResultVO>() {
        @Override
        public void onSuccess(CodeLoginResultVO result) {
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
    if (timer != null) {
      timer.cancel();
    }
    super.onDestroy();
  }
}
