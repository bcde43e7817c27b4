package com.melberix.box.module.mine;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class Mine_CollectActivity$1 implements View.OnClickListener {
    final Mine_collectActivity activity;

    Mine_CollectActivity$1(Mine_collectActivity mine_CollectActivity) {
        this.activity = mine_CollectActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // 8 is View.GONE, so the error view is hidden before the reload starts.
        this.activity.errorView.setVisibility(8);
        // Only tab 0 reloads the first tab. Any other currentTab value reloads the second.
        if (this.activity.currentTab == 0) {
            this.activity.reloadFirstTab();
        } else {
            this.activity.reloadSecondTab();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
