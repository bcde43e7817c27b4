/*
 * Forwards taps on the wiki menu's action button to activity.handleActionClick, wrapped in the
 * tracking entry and exit calls.
 */
package com.melberix.box.module.wiki;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Description: 操作按钮点击监听
 */

@NBSInstrumented
class WikiMenuActionClickListener implements View.OnClickListener {
    
    final Wiki_MenuActivity activity;
    
    WikiMenuActionClickListener(Wiki_MenuActivity activity) {
        this.activity = activity;
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // All action logic is in the activity, so changing what the button does means changing
        // handleActionClick.
        activity.handleActionClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
