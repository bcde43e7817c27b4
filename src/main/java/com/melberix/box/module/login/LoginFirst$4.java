package com.melberix.box.module.login;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mm.sdk.modelmsg.SendAuth;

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
      // The progress indicator is shown before the auth request is sent, which asks for the
      // snsapi_userinfo scope.
      this.this$0.progressHelper.showProgress();
      SendAuth.Req req = new SendAuth.Req();
      req.scope = "snsapi_userinfo";
      req.state = "none";
      this.this$0.wxApi.sendReq(req);
      NBSEventTraceEngine.onClickEventExit();
    }
  }
}
