package com.melberix.box.module.sms;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class IMActivity$30 implements View.OnClickListener {
    final IMActivity activity;

    IMActivity$30(IMActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Closes every open panel through the activity. Beyond the trace calls, this handler adds
        // no state of its own.
        activity.hideAllPanels();
        NBSEventTraceEngine.onClickEventExit();
    }
}
