package com.melberix.box.module.mine;

import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class Mine_BdingActivity$4 implements View.OnClickListener {
    final Mine_BdingActivity activity;

    Mine_BdingActivity$4(Mine_BdingActivity mine_BdingActivity) {
        this.activity = mine_BdingActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // Binding goes ahead only when the code field is not empty and the phone field passes
        // isPhoneNumber. Any rejection shows one input-error toast.
        if (TextUtils.isEmpty(this.activity.codeEdit.getText().toString()) || !Mine_BdingActivity.isPhoneNumber(this.activity.phoneEdit.getText().toString())) {
            this.activity.showToast("输入错误");
        } else {
            this.activity.bindPhone(this.activity.phoneEdit.getText().toString(), this.activity.codeEdit.getText().toString());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
