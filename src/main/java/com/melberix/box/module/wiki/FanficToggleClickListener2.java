/*
 * Behaves the same as FanficToggleClickListener: it hides the menu when no animation is running
 * and otherwise ignores the tap.
 */
package com.melberix.box.module.wiki;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Description 点击时隐藏菜单
 */

@NBSInstrumented
class FanficToggleClickListener2 implements View.OnClickListener {
    
    final Wiki_FanficActivity activity;
    
    FanficToggleClickListener2(Wiki_FanficActivity activity) {
        this.activity = activity;
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // hideMenu is called even if the menu is already hidden; only activity.animating guards
        // it.
        if (!activity.animating)
            activity.hideMenu();
        NBSEventTraceEngine.onClickEventExit();
    }
}
