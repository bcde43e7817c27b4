/*
 * Shows one user's two follow lists as pager pages, with one AttrFragment for each entry in TYPES.
 * The tab titles come from tabs, and the header title follows the selected page. onCreate reads
 * the user id and starting index from the intent. The pager adapter then builds each page's
 * fragment from that id and the type at its position. The view fields and tabs must already be set
 * when super.onCreate returns, because nothing here assigns them.
 */
package com.melberix.box.module.attr;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melberix.box.R;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.fragments.AttrFragment;
import com.melberix.box.module.base.CmBaseActivity;

/**
 * 我关注的/我的粉丝: two AttrFragment pages over one user's follow lists. "box_index" picks the
 * first page shown (0 I follow, 1 my followers), "box_userId" is the user.
 */
public class AttrActivity extends CmBaseActivity {

    /**
     * The list types, in tab order: the last path segment of tiger/user/{id}/{type}.
     */
    static final String[] TYPES = {"following", "followers"};

    LinearLayout mLayout;
    TextView mTitleView;
    TextView mRightView;
    TabLayout mTabs;
    ViewPager mViewPager;
    String[] tabs;

    @Override
    protected int contentViewId() {
        return R.layout.activity_attr;
    }

    @Override
    protected void setupComponent(CmAppComponent appComponent) {
        super.setupComponent(appComponent);
        createComponent(appComponent).inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing user id becomes 0. A missing index also becomes 0, which is the first page.
        final long userId = getIntent().getLongExtra("box_userId", 0);
        int index = getIntent().getIntExtra("box_index", 0);
        // index is used directly into tabs, so a value past the array throws here, before the
        // pager is set up. The title is set up front so it is correct even if no page-selected
        // event follows.
        mTitleView.setText(tabs[index]);
        mRightView.setVisibility(View.GONE);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // A new fragment is created for each position the adapter asks for. With two TYPES
                // entries, position 1 gives the "followers" list of the same userId.
                return AttrFragment.newInstance(userId, TYPES[position]);
            }

            @Override
            public int getCount() {
                // The page count comes from TYPES, so tabs needs at least two entries or
                // getPageTitle throws.
                return TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        });
        // setupWithViewPager builds its tabs from the adapter's page titles, so it must run after
        // setAdapter.
        mTabs.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTitleView.setText(tabs[position]);
            }
        });
        // The start page is selected last, after the listener is added, so that listener updates
        // the title whenever index differs from the current page.
        mViewPager.setCurrentItem(index);
    }
}
