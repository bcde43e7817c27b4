package com.melberix.box.module.login;

import android.content.Intent;
import android.view.View;

import com.melberix.box.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginFirst$3 implements View.OnClickListener {
  final LoginFirst this$0;

  LoginFirst$3(LoginFirst this$0) {
    this.this$0 = this$0;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    Intent intent = new Intent(this.this$0, Login_Mobile.class);
    this.this$0.startActivity(intent);
    this.this$0.overridePendingTransition(R.anim.over_moveleft, R.anim.over_moveleft2);
    // The trace exit stays last so it covers the navigation.
    NBSEventTraceEngine.onClickEventExit();
  }
}
