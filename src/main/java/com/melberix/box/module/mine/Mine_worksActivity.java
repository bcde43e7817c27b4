/*
 * A tab strip over a ViewPager of PublishFragment pages, titled from the "box_title" extra. The
 * pager adapter creates each page on demand and takes its page count and labels from tabArrays.
 * setupWithViewPager then builds the tabs from those labels.
 */
package com.melberix.box.module.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.melberix.box.R;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.fragments.PublishFragment;
import com.melberix.box.module.base.CmBaseActivity;

/**
 * 我的作品: my published works and my drafts, one PublishFragment page each; the title comes in
 * "box_title".
 */
public class Mine_worksActivity extends CmBaseActivity {

    ViewGroup root;
    TabLayout mTabs;
    ViewPager mViewPager;
    /**
     * Its length sets the page count and its entries set the tab titles. It must be non-null
     * before the pager asks the adapter for its count.
     */
    String[] tabArrays;

    @Override
    protected int contentViewId() {
        return R.layout.activity_mine_works;
    }

    @Override
    protected int actionBarId() {
        return R.layout.base_action_bar;
    }

    @Override
    protected void setupComponent(CmAppComponent appComponent) {
        super.setupComponent(appComponent);
        createComponent(appComponent).inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("box_title"));
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Only position 0 gets true; every other position gets false.
                return PublishFragment.newInstance(position == 0);
            }

            @Override
            public int getCount() {
                return tabArrays.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabArrays[position];
            }
        });
        // Runs after setAdapter, so the tabs are built from the adapter's page titles and follow
        // the pager's current page.
        mTabs.setupWithViewPager(mViewPager);
    }
}
