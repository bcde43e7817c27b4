package com.melberix.box.module.login;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class Login_Mobile$1 implements View.OnClickListener {
  final Login_Mobile this$0;

  Login_Mobile$1(Login_Mobile this$0) {
    this.this$0 = this$0;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    Intent intent = new Intent(this.this$0, LoginFastActivity.class);
    this.this$0.startActivity(intent);
    NBSEventTraceEngine.onClickEventExit();
  }
}
