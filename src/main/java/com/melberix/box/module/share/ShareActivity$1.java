package com.melberix.box.module.share;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click handler that closes the share screen.
 */
@NBSInstrumented
class ShareActivity$1 implements View.OnClickListener {

    final ShareActivity activity;

    ShareActivity$1(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The action runs between the trace enter and exit calls, so the exit call is skipped if
        // the action throws.
        VdsAgent.onClick(this, v);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
