package com.melberix.box.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Tab click listener bound to one fixed tab index.
 */
@NBSInstrumented
class TestMain$2 implements View.OnClickListener {
    final int order;
    final TestMain testMain;

    TestMain$2(TestMain testMain, int order) {
        this.testMain = testMain;
        this.order = order;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // Jumps straight to the page, without the paging animation.
        testMain.viewPager.setCurrentItem(order, false);
        // An open overlay dims the current tab. Closing it here restores the chosen tab to the
        // selected look: text 0.87, icon and background 1.
        if (testMain.overlayView.getVisibility() == View.VISIBLE) {
            testMain.overlayView.setVisibility(View.GONE);
            ((TextView) testMain.tabTexts.get(order)).setAlpha(0.87F);
            ((ImageView) testMain.tabIcons.get(order)).setAlpha(1.0F);
            ((ImageView) testMain.tabIconBackgrounds.get(order)).setAlpha(1.0F);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
