package com.melberix.box.module.login;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginFirst$4 implements View.OnClickListener {
  final LoginFirst this$0;

  LoginFirst$4(LoginFirst this$0) {
    this.this$0 = this$0;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    // Without WeChat installed the click only shows a message; each branch ends the trace itself.
    if (!this.this$0.wxApi.isWXAppInstalled()) {
      this.this$0.showMessage("没有安装微信，请先安装微信!", 2);
      NBSEventTraceEngine.onClickEventExit();
    } else {
      // The progress indicator is shown before the auth request is sent. The request goes
      // through the account SDK, whose WechatActivity only takes a response to its own state.
      this.this$0.progressHelper.showProgress();
      this.this$0.loginByWechat();
      NBSEventTraceEngine.onClickEventExit();
    }
  }
}
