package com.melberix.box.module.login;

import android.os.CountDownTimer;

/**
 * Countdown before a new code can be requested; each tick shows whole seconds left.
 */
class LoginFastActivity$1 extends CountDownTimer {
  final LoginFastActivity this$0;

  LoginFastActivity$1(LoginFastActivity this$0, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.this$0 = this$0;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // Integer division floors, e.g. 59400 ms shows 59s.
    int leftTime = (int) (millisUntilFinished / 1000L);
    this.this$0.tv_Code.setText("重新验证" + leftTime + "s");
  }

  @Override
  public void onFinish() {
    // On finish both flags are cleared and both input watchers are refreshed.
    this.this$0.isCounting = false;
    this.this$0.tv_Code.setText("获取动态码");
    this.this$0.tv_Code.setEnabled(false);
    this.this$0.phoneInputWatcher.refresh();
    this.this$0.codeInputWatcher.refresh();
    this.this$0.codeRequested = false;
  }
}
