package com.melberix.box.module.login;

import android.text.TextUtils;
import android.view.View;

import com.melberix.android.common.utils.Toasts;
import com.melberix.box.utils.Validator;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class Login_Register$5 implements View.OnClickListener {
  final Login_Register owner;

  Login_Register$5(Login_Register owner) {
    this.owner = owner;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    // A click during a countdown does nothing, not even a toast.
    if (!owner.isCounting) {
      if (Validator.isMobile(owner.phoneEdit.getText().toString())) {
        // All three captcha values must be non-empty before a code is requested.
        if (TextUtils.isEmpty(owner.captchaTicket) || TextUtils.isEmpty(owner.captchaRandStr) || TextUtils.isEmpty(owner.captchaSig)) {
          Toasts.shortWarn(owner.getContext(), "验证模块出错了，请退出后重试");
        } else {
          owner.sendCode();
        }
      } else {
        Toasts.shortWarn(owner.getContext(), "手机号格式错误");
      }
    }
    // This must run on every path, so no early return belongs above it.
    NBSEventTraceEngine.onClickEventExit();
  }
}
