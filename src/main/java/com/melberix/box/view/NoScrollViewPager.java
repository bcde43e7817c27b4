/*
 * ViewPager whose swiping can be turned off: while canScroll is false it neither intercepts
 * touches from its pages nor handles them itself, so pages still get their taps but dragging no
 * longer changes the page.
 */
package com.melberix.box.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {


    public boolean canScroll = true;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        this(context, null);
    }


    public void setCanScroll(boolean isCanScroll) {
        this.canScroll = isCanScroll;
    }



    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScroll) return false;
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canScroll) return false;
        return super.onInterceptTouchEvent(event);
    }
}
