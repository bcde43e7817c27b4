/*
 * Feeds a ViewPager with a fixed list of fragments and their titles, taking the page count from
 * the fragment list. Each time a page is instantiated, it records that page's fragment tag in the
 * "android:switcher:<pagerId>:<itemId>" form that FragmentPagerAdapter uses, keeping one slot per
 * page.
 */
package com.melberix.box.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

public class MainViewPGAdapter extends FragmentPagerAdapter {


    private OkHttpClient client;

    public MainViewPGAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles, OkHttpClient client) {
        super(fm);
        this.client = client;
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.titles = titles;
        // One slot per page is filled with null up front so that instantiateItem can call
        // set(position) without going out of range.
        fragmentTags = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            fragmentTags.add(null);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list counts as zero pages instead of throwing.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must hold at least as many entries as there are fragments.
        return titles.get(position);
    }

    private List<Fragment> fragments;
    private List<String> titles;
    private FragmentManager fragmentManager;
    private List<String> fragmentTags;

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and recreate the page; an empty fragment list
        // always leads to this.
        if (dataChanged || (fragments != null && fragments.size() == 0)) {
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        int viewpagerId = container.getId();
        // getItemId defaults to the position, so page 2 in a pager with id 7 records the tag
        // "android:switcher:7:2".
        fragmentTags.set(position, makeFragmentTag(viewpagerId, (int) getItemId(position)));
        return super.instantiateItem(container, position);
    }

    private String makeFragmentTag(int viewPagerId, int id) {
        return "android:switcher:" + viewPagerId + ":" + id;
    }


    private boolean dataChanged;
}
