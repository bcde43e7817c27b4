package com.melberix.box.module.mine;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class Mine_BdingActivity$2 implements View.OnClickListener {
    final Mine_BdingActivity activity;

    Mine_BdingActivity$2(Mine_BdingActivity mine_BdingActivity) {
        this.activity = mine_BdingActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Closes the activity. finish() sits between the tracing enter and exit calls, so the
        // close counts inside the traced click.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // 销毁
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
