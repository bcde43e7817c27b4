package com.melberix.box.module.login;

import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class Login_info$3 implements View.OnClickListener{
  final Login_info owner;

  Login_info$3(Login_info myLogin_info) {
    owner = myLogin_info;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    // A stored phone takes precedence over the typed password. When both are empty, the click is
    // ignored without feedback.
    if (!TextUtils.isEmpty(owner.passwordEdit.getText().toString()) || !TextUtils.isEmpty(owner.phone)) {
      if (!TextUtils.isEmpty(owner.phone)) {
        owner.loginByPhone(owner.phone);
      } else {
        owner.loginByPassword(true);
      }
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
