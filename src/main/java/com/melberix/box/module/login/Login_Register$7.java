package com.melberix.box.module.login;

import android.os.CountDownTimer;

class Login_Register$7 extends CountDownTimer {
  final Login_Register owner;

  Login_Register$7(Login_Register owner, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.owner = owner;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // Integer division truncates, so 59500 ms left shows as 59s.
    int time = (int) (millisUntilFinished / 1000);
    owner.codeButton.setText("重新验证" + time + 's');
  }

  @Override
  public void onFinish() {
    // Ends in the same disabled state as the phone-edit path in Login_Register$1, so both helpers
    // are refreshed.
    owner.isCounting=false;
    owner.codeButton.setText("获取验证码");
    owner.codeButton.setEnabled(false);
    owner.codeButton.setAlpha(0.3f);
    owner.codeStateHelper.refresh();
    owner.submitStateHelper.refresh();
    owner.isCodeEnabled=false;
  }
}
