package com.melberix.box.module.mine;

import android.os.CountDownTimer;

class Mine_BdingActivity$5 extends CountDownTimer {
    final Mine_BdingActivity activity;

    Mine_BdingActivity$5(Mine_BdingActivity mine_BdingActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = mine_BdingActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds, truncated: 59,400 ms remaining shows as 重发59s.
        int seconds = (int) (millisUntilFinished / 1000L);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("重发");
        stringBuilder.append(seconds);
        stringBuilder.append("s");
        this.activity.sendCodeText.setText(stringBuilder.toString());
    }

    @Override
    public void onFinish() {
        // Clearing the flag lets the send-code click in Mine_BdingActivity$3 request a code again.
        this.activity.isCountingDown = false;
        this.activity.sendCodeText.setText("获取验证码");
    }
}
