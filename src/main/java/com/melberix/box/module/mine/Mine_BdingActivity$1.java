package com.melberix.box.module.mine;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click listener with no action of its own. The click is only reported to the two tracing agents,
 * with enter always before exit.
 */
@NBSInstrumented
class Mine_BdingActivity$1 implements View.OnClickListener {
    final Mine_BdingActivity activity;

    Mine_BdingActivity$1(Mine_BdingActivity mine_BdingActivity) {
        this.activity = mine_BdingActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
