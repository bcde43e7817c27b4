/*
 * Hides the fanfic reader's menu when tapped, unless activity.animating is set; unlike the bottom
 * bar handler, it never shows the menu.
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
class FanficToggleClickListener implements View.OnClickListener {
    
    final Wiki_FanficActivity activity;
    
    FanficToggleClickListener(Wiki_FanficActivity activity) {
        this.activity = activity;
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // While an animation runs the tap is ignored, so a new hide doesn't start over it.
        if (!activity.animating)
            activity.hideMenu();
        NBSEventTraceEngine.onClickEventExit();
    }
}
