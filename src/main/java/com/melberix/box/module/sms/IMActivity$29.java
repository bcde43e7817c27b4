/*
 * Click handler that only requests focus for the activity's edit field, so any panel or keyboard
 * change comes from the focus listener attached to that field.
 */
package com.melberix.box.module.sms;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class IMActivity$29 implements View.OnClickListener {
    final IMActivity activity;

    IMActivity$29(IMActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        activity.etInput.requestFocus();
        NBSEventTraceEngine.onClickEventExit();
    }
}
