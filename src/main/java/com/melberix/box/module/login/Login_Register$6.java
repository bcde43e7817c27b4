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
class Login_Register$6 implements View.OnClickListener {
  final Login_Register owner;

  Login_Register$6(Login_Register owner) {
    this.owner = owner;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    // Needs a valid phone and a non-empty password. No countdown check applies here.
    if (Validator.isMobile(owner.phoneEdit.getText().toString()) && !TextUtils.isEmpty(owner.passwordEdit.getText().toString())) {
      owner.register();
    } else {
      Toasts.shortWarn(owner.getContext(), "手机密码格式错误");
    }
    // Pairs with the enter call above, so keep it reachable on every path.
    NBSEventTraceEngine.onClickEventExit();
  }
}
