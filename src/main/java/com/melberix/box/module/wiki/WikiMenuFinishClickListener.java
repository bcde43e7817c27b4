/*
 * Closes the wiki menu screen when tapped by finishing its activity, between the tracking entry
 * and exit calls.
 */
package com.melberix.box.module.wiki;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Description: 关闭界面监听
 */

@NBSInstrumented
class WikiMenuFinishClickListener implements View.OnClickListener {
    
    final Wiki_MenuActivity activity;
    
    WikiMenuFinishClickListener(Wiki_MenuActivity activity) {
        this.activity = activity;
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // finish() returns at once and the activity closes later, so the exit trace call still
        // runs.
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
