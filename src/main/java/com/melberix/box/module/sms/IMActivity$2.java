/*
 * Click handler that calls the activity's showVoiceInput between the click enter and exit tracing
 * calls; the exit call is reached only if showVoiceInput returns without throwing.
 */
package com.melberix.box.module.sms;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class IMActivity$2 implements View.OnClickListener {
    final IMActivity activity;

    IMActivity$2(IMActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        activity.showVoiceInput();
        NBSEventTraceEngine.onClickEventExit();
    }
}
