/*
 * Shows the user's works on three pager pages, with a radio group as the tab strip. The pager and
 * the radio group drive each other: a swipe checks the matching button, and a checked button moves
 * the pager. TAB_IDS maps each button to its position. Posting a String on the default EventBus
 * jumps to the published or unpublished page. The activity registers with the bus at the end of
 * onCreate and unregisters in onDestroy.
 */
package com.melberix.box.module.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.melberix.box.R;
import com.melberix.box.fragments.MyWorkOfAllFragment;
import com.melberix.box.fragments.MyWorkOfPublishFragment;
import com.melberix.box.fragments.MyWorkOfUnPublishFragment;
import com.melberix.box.module.base.CmBaseActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * My works in three tabs (all, published, drafts) kept in step with the pager; the all tab's
 * headers post "goToPublishFragment" / "goToUnPublishFragment" to switch tabs.
 */
@NBSInstrumented
public class MyWorksActivity extends CmBaseActivity implements TraceFieldInterface {
    /**
     * The array index is the pager position, so getItem, the 1 and 2 in onGoToTab and this order
     * must all change together when a tab is added or moved.
     */
    private static final int[] TAB_IDS = {R.id.rb_all, R.id.rb_published, R.id.rb_unpublished};

    ViewPager mViewPager;
    RadioGroup tabs;

    @Override
    protected int contentViewId() {
        return R.layout.activity_my_works;
    }

    @Override
    protected int actionBarId() {
        return R.layout.base_action_bar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("activityTitle"));
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions 0 and 1 give all and published; every other position falls through to
                // drafts. FragmentPagerAdapter calls this only when it holds no fragment for that
                // position yet.
                return position == 0 ? new MyWorkOfAllFragment()
                        : position == 1 ? new MyWorkOfPublishFragment() : new MyWorkOfUnPublishFragment();
            }

            @Override
            public int getCount() {
                return TAB_IDS.length;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Checking the button fires onCheckedChanged, which asks the pager for the page it
                // is already on.
                tabs.check(TAB_IDS[position]);
            }
        });
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A linear search turns the checked id back into its position; an id not in
                // TAB_IDS leaves the pager where it is.
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        mViewPager.setCurrentItem(i);
                    }
                }
            }
        });
        // Selects the first tab at start, which through the listener above also sets the pager to
        // page 0.
        tabs.check(TAB_IDS[0]);
        // Registered last, so no tab-switch event is handled before the adapter and both listeners
        // are in place.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onGoToTab(String event) {
        // Every String posted on the default bus arrives here and unknown strings are ignored;
        // moving the pager fires onPageSelected, which checks the matching button.
        if ("goToPublishFragment".equals(event)) {
            mViewPager.setCurrentItem(1);
        } else if ("goToUnPublishFragment".equals(event)) {
            mViewPager.setCurrentItem(2);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super, so no posted event reaches the activity while it is torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Same NBS reporting as in the other screens: the class name goes to the agent before
        // super.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
