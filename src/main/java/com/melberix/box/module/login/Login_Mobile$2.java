package com.melberix.box.module.login;

import android.text.TextUtils;
import android.view.View;

import com.melberix.android.common.utils.Toasts;
import com.melberix.common.login.bean.LoginVO;
import com.melberix.common.login.service.LoginService;
import com.melberix.common.login.util.DisposableUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.disposables.Disposable;

@NBSInstrumented
class Login_Mobile$2 implements View.OnClickListener {
  final Login_Mobile this$0;

  Login_Mobile$2(Login_Mobile this$0) {
    this.this$0 = this$0;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    // Both fields must be non-empty; otherwise only a warning is shown and no request is sent.
    String mobile = this.this$0.phoneInput.getText().toString();
    String password = this.this$0.passwordInput.getText().toString();
    if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(password)) {
      LoginVO vo = new LoginVO();
      vo.setIdentify(mobile);
      vo.setPassword(password);
      vo.setPid("YOUR_PID");
      // The returned Disposable is passed to DisposableUtil so the request stays reachable outside
      // this listener.
      Disposable disposable = LoginService.login(this.this$0, vo, new Login_Mobile$2$1(this));

      DisposableUtil.add(disposable);
      // 常规登录
      NBSEventTraceEngine.onClickEventExit();
    } else {
      Toasts.shortWarn(this.this$0.getContext(), "手机号或密码不能为空");
      NBSEventTraceEngine.onClickEventExit();
    }
  }
}
