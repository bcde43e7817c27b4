/*
 * Debug screen with two tabs over a two-page ViewPager; each tab has a text, an icon and an icon
 * background, and their alphas show which page is current. TabIndicatorFader crossfades these
 * alphas while the user swipes, fixes them when a page is selected and records currentTab.
 * TabClick jumps to a page, and OverlayToggleClick shows or hides an overlay while dimming or
 * restoring the current tab. The listeners are static nested classes that hold the activity and
 * reach its package-private fields, so the lists must be filled in onCreate before any listener
 * fires.
 */
package com.melberix.box.module;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.melberix.box.R;
import com.melberix.box.adapter.ViewPagerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 调试用首页: 两个页签的文字, 图标和背景随 ViewPager 变化, 浮层可以打开和关闭
 */
public class TestMain extends AppCompatActivity {

    /**
     * The three lists run in parallel: index 0 is the first tab and index 1 the second, matching
     * the ViewPager positions; the fader and the selection loop assume exactly two entries.
     */
    ViewPager viewPager;
    View overlayView;
    List<View> tabTexts;
    List<View> tabIcons;
    List<View> tabIconBackgrounds;
    /**
     * Starts at 0, the first page, and changes only in onPageSelected; the overlay toggle dims or
     * restores the tab at this index.
     */
    int currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_main);
        viewPager = (ViewPager) findViewById(R.id.test_vp);
        overlayView = findViewById(R.id.test_overlay);
        tabTexts = Arrays.asList(findViewById(R.id.tab1_text), findViewById(R.id.tab2_text));
        tabIcons = Arrays.asList(findViewById(R.id.tab1_icon), findViewById(R.id.tab2_icon));
        tabIconBackgrounds = Arrays.asList(findViewById(R.id.tab1_bg), findViewById(R.id.tab2_bg));

        // One plain TextView per title, so the pager has exactly two pages, one for each tab.
        List<View> pages = new ArrayList<>();
        for (String title : new String[]{"页面一", "页面二"}) {
            TextView page = new TextView(this);
            page.setText(title);
            pages.add(page);
        }
        viewPager.setAdapter(new ViewPagerAdapter(pages));
        viewPager.addOnPageChangeListener(new TabIndicatorFader(this));
        findViewById(R.id.tab1).setOnClickListener(new TabClick(this, 0));
        findViewById(R.id.tab2).setOnClickListener(new TabClick(this, 1));
        findViewById(R.id.test_toggle).setOnClickListener(new OverlayToggleClick(this));
        overlayView.setOnClickListener(new OverlayClick(this));
    }

    @NBSInstrumented
    static class OverlayClick implements View.OnClickListener {
        final TestMain activity;

        OverlayClick(TestMain activity) {
            this.activity = activity;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            VdsAgent.onClick(this, view);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @NBSInstrumented
    static class TabClick implements View.OnClickListener {
        final int order;
        final TestMain activity;

        TabClick(TestMain activity, int order) {
            this.activity = activity;
            this.order = order;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            // Each handler body sits between the trace engine's enter and exit calls, with the
            // agent's click hook first; new logic belongs after the hook and before the exit call.
            NBSEventTraceEngine.onClickEventEnter(view, this);
            VdsAgent.onClick(this, view);
            // Switches pages without animation; if the overlay was open, it is then closed and the
            // clicked tab gets the selected look (text 0.87, icon and background 1).
            activity.viewPager.setCurrentItem(order, false);
            if (activity.overlayView.getVisibility() == View.VISIBLE) {
                activity.overlayView.setVisibility(View.GONE);
                activity.tabTexts.get(order).setAlpha(0.87F);
                activity.tabIcons.get(order).setAlpha(1.0F);
                activity.tabIconBackgrounds.get(order).setAlpha(1.0F);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @NBSInstrumented
    static class OverlayToggleClick implements View.OnClickListener {
        final TestMain activity;

        OverlayToggleClick(TestMain activity) {
            this.activity = activity;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            VdsAgent.onClick(this, view);
            // Showing the overlay gives the current tab the unselected look from onPageSelected
            // (text 0.37, icon and background hidden); hiding it restores the selected look.
            if (activity.overlayView.getVisibility() == View.GONE) {
                activity.overlayView.setVisibility(View.VISIBLE);
                activity.tabTexts.get(activity.currentTab).setAlpha(0.37F);
                activity.tabIcons.get(activity.currentTab).setAlpha(0.0F);
                activity.tabIconBackgrounds.get(activity.currentTab).setAlpha(0.0F);
            } else {
                activity.overlayView.setVisibility(View.GONE);
                activity.tabTexts.get(activity.currentTab).setAlpha(0.87F);
                activity.tabIcons.get(activity.currentTab).setAlpha(1.0F);
                activity.tabIconBackgrounds.get(activity.currentTab).setAlpha(1.0F);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @NBSInstrumented
    static class TabIndicatorFader implements ViewPager.OnPageChangeListener {
        final TestMain activity;

        TabIndicatorFader(TestMain activity) {
            this.activity = activity;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // With two pages, only the first has a right neighbour, so only then is the second tab
            // faded in. Its text climbs from 0.37 at offset 0 to 0.87 at offset 1, and its icon
            // follows the offset.
            if (position == 0) {
                activity.tabTexts.get(position + 1).setAlpha(0.37F + positionOffset / 2.0F);
                activity.tabIcons.get(position + 1).setAlpha(positionOffset);
                activity.tabIconBackgrounds.get(position + 1).setAlpha(positionOffset);
            }

            // The tab being left fades the other way; at offset 0.5 its text is 0.5*0.5+0.37=0.62,
            // the same as the incoming tab, and its icon is 0.5.
            activity.tabTexts.get(position).setAlpha(0.5F * (1.0F - positionOffset) + 0.37F);
            activity.tabIcons.get(position).setAlpha(1.0F - positionOffset);
            activity.tabIconBackgrounds.get(position).setAlpha(1.0F - positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            NBSEventTraceEngine.onPageSelectedEnter(position, this);
            // Recorded for the overlay toggle. The loop then sets the end values, replacing
            // whatever in-between alphas the swipe left behind.
            activity.currentTab = position;

            for (int i = 0; i < 2; ++i) {
                if (i == position) {
                    activity.tabTexts.get(i).setAlpha(0.87F);
                    activity.tabIcons.get(i).setAlpha(1.0F);
                    activity.tabIconBackgrounds.get(i).setAlpha(1.0F);
                } else {
                    activity.tabTexts.get(i).setAlpha(0.37F);
                    activity.tabIcons.get(i).setAlpha(0.0F);
                    activity.tabIconBackgrounds.get(i).setAlpha(0.0F);
                }
            }
            NBSEventTraceEngine.onPageSelectedExit();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
