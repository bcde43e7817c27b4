/*
 * Handles taps on the fanfic reader's bottom bar by toggling the menu: it hides the menu when
 * activity.menuShowing is set and shows it otherwise. Taps are ignored while activity.animating is
 * set.
 */
package com.melberix.box.module.wiki;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Description 切换菜单显示
 */

@NBSInstrumented
class FanficBottomBarClickListener implements View.OnClickListener {
    
    final Wiki_FanficActivity activity;
    
    FanficBottomBarClickListener(Wiki_FanficActivity activity) {
        this.activity = activity;
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Ignoring taps during an animation keeps a show and a hide from starting over each other.
        if (!activity.animating) {
            if (activity.menuShowing)
                activity.hideMenu();
            else
                activity.showMenu();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
