package com.melberix.box.module.login;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class Login_info$2 implements View.OnClickListener{
  final Login_info owner;

  Login_info$2(Login_info myLogin_info) {
    owner = myLogin_info;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    // The exit call pairs with the enter call, and both wrap the handler on every path.
    VdsAgent.onClick(this, view);
    owner.forgetPassword();
    NBSEventTraceEngine.onClickEventExit();
  }
}
