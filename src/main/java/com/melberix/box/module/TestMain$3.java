package com.melberix.box.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Toggles the overlay and dims or restores the current tab to match.
 */
@NBSInstrumented
class TestMain$3 implements View.OnClickListener {
    final TestMain testMain;

    TestMain$3(TestMain testMain) {
        this.testMain = testMain;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // When the overlay opens, the current tab takes the unselected look (text 0.37, icon and
        // background 0). When it closes, the tab gets the selected look (text 0.87, icon and
        // background 1), the same values onPageSelected uses.
        if (testMain.overlayView.getVisibility() == View.GONE) {
            testMain.overlayView.setVisibility(View.VISIBLE);
            ((TextView) testMain.tabTexts.get(testMain.currentTab)).setAlpha(0.37F);
            ((ImageView) testMain.tabIcons.get(testMain.currentTab)).setAlpha(0.0F);
            ((ImageView) testMain.tabIconBackgrounds.get(testMain.currentTab)).setAlpha(0.0F);
        } else {
            testMain.overlayView.setVisibility(View.GONE);
            ((TextView) testMain.tabTexts.get(testMain.currentTab)).setAlpha(0.87F);
            ((ImageView) testMain.tabIcons.get(testMain.currentTab)).setAlpha(1.0F);
            ((ImageView) testMain.tabIconBackgrounds.get(testMain.currentTab)).setAlpha(1.0F);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
