package com.melberix.box.module;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Keeps the tab indicators' alpha in step with pager swipes and with selection.
 */
@NBSInstrumented
class TestMain$4 implements ViewPager.OnPageChangeListener {
    final TestMain testMain;

    TestMain$4(TestMain testMain) {
        this.testMain = testMain;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The incoming tab fades in only on a swipe from page 0. Its text goes from 0.37 to 0.87,
        // so offset 0.5 gives 0.62. The outgoing tab's text 0.5*(1-offset)+0.37 runs from 0.87
        // down to 0.37, and its icons fade from 1 to 0.
        if (position == 0) {
            ((TextView) testMain.tabTexts.get(position + 1)).setAlpha(0.37F + positionOffset / 2.0F);
            ((ImageView) testMain.tabIcons.get(position + 1)).setAlpha(positionOffset);
            ((ImageView) testMain.tabIconBackgrounds.get(position + 1)).setAlpha(positionOffset);
        }

        ((TextView) testMain.tabTexts.get(position)).setAlpha(0.5F * (1.0F - positionOffset) + 0.37F);
        ((ImageView) testMain.tabIcons.get(position)).setAlpha(1.0F - positionOffset);
        ((ImageView) testMain.tabIconBackgrounds.get(position)).setAlpha(1.0F - positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // currentTab is the tab that the overlay toggle dims and restores.
        testMain.currentTab = position;

        // Styles two tabs. The selected one gets text 0.87 and full icons; the other gets 0.37 and
        // hidden icons.
        for (int i = 0; i < 2; ++i) {
            if (i == position) {
                ((TextView) testMain.tabTexts.get(i)).setAlpha(0.87F);
                ((ImageView) testMain.tabIcons.get(i)).setAlpha(1.0F);
                ((ImageView) testMain.tabIconBackgrounds.get(i)).setAlpha(1.0F);
            } else {
                ((TextView) testMain.tabTexts.get(i)).setAlpha(0.37F);
                ((ImageView) testMain.tabIcons.get(i)).setAlpha(0.0F);
                ((ImageView) testMain.tabIconBackgrounds.get(i)).setAlpha(0.0F);
            }
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
