package com.melberix.box.module.login;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginFirst$2 implements View.OnClickListener {
  final LoginFirst this$0;

  LoginFirst$2(LoginFirst this$0) {
    this.this$0 = this$0;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    NBSEventTraceEngine.onClickEventExit();
  }
}
