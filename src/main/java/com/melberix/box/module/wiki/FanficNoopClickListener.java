/*
 * Runs only the tracking entry and exit calls and nothing else. Attaching it to a view makes taps
 * on that view be handled there without changing any state.
 */
package com.melberix.box.module.wiki;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Description 什么都不做
 */

@NBSInstrumented
class FanficNoopClickListener implements View.OnClickListener {
    
    final Wiki_FanficActivity activity;
    
    FanficNoopClickListener(Wiki_FanficActivity activity) {
        this.activity = activity;
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Nothing runs between the tracking calls, so the tap is recorded but has no effect on the
        // reader.
        NBSEventTraceEngine.onClickEventExit();
    }
}
