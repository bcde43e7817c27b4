/*
 * Pages through a fixed list of prebuilt views. Each page's key object is the View itself: it is
 * added to the container when the page is instantiated and removed when the page is destroyed, and
 * isViewFromObject matches pages by identity.
 */
package com.melberix.box.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private List<View> views;

    public ViewPagerAdapter(List<View> mListViews) {
        this.views = mListViews;//构造方法，参数是我们的页卡
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));//删除页卡
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {  //这个方法用来实例化页卡
        // Index 0 puts the page first in the container's child order; the returned view is the key
        // later compared in isViewFromObject.
        container.addView(views.get(position), 0);//添加页卡
        return views.get(position);
    }

    @Override
    public int getCount() {
        return views.size();//返回页卡的数量
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
