package com.melberix.box.module.mine;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class Mine_BdingActivity$3 implements View.OnClickListener {
    final Mine_BdingActivity activity;

    Mine_BdingActivity$3(Mine_BdingActivity mine_BdingActivity) {
        this.activity = mine_BdingActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // A tap during the resend countdown does nothing. No second code can be requested until
        // the timer's onFinish clears isCountingDown.
        if (!this.activity.isCountingDown) {
            // Only a number accepted by isPhoneNumber is sent. Any other input shows the
            // phone-format toast instead.
            if (Mine_BdingActivity.isPhoneNumber(this.activity.phoneEdit.getText().toString())) {
                this.activity.sendVerifyCode(this.activity.phoneEdit.getText().toString());
            } else {
                this.activity.showToast("手机格式不正确");
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
