/*
 * Keeps SwipeRefreshLayout from taking horizontal swipes: once a move is mostly horizontal,
 * interception stops for the rest of the gesture, and the base class handles only the other cases.
 */
package com.melberix.box.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 解决下拉刷新与ViewPager左右滑动的手势冲突问题
 */
public class ViewPagerSwipeRefreshLayout extends SwipeRefreshLayout {
   /**
    * 触发移动事件的最短距离,如果小于这个距离就不触发移动控件
    */
   private final int touchSlop;
   /**
    * 按下时的y坐标
    */
   private float downY;
   /**
    * 按下时的x坐标
    */
   private float downX;
   /**
    * 是否正在左右拖拽中
    */
   private boolean isDragging;

   /**
    * touchSlop is set only in this constructor, the one layout inflation calls.
    */
   public ViewPagerSwipeRefreshLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      ViewConfiguration configuration = ViewConfiguration.get(context);
      touchSlop = configuration.getScaledTouchSlop();
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent ev) {
      final int action = ev.getAction();
      switch (action) {
         case MotionEvent.ACTION_DOWN:
            downY = ev.getY();
            downX = ev.getX();
            isDragging = false;
            break;
         case MotionEvent.ACTION_CANCEL:
         case MotionEvent.ACTION_UP:
            isDragging = false;
            break;
         case MotionEvent.ACTION_MOVE:
            // Once horizontal dragging is chosen, every later move is left to the children until
            // up or cancel.
            if (isDragging) {
               return false;
            }

            final float y = ev.getY();
            final float x = ev.getX();

            final float yDiff = Math.abs(y - downY);
            final float xDiff = Math.abs(x - downX);

            // Horizontal means past the slop and wider than the vertical distance from the down
            // point, e.g. 20 px across and 5 px down with a slop of 16.
            if (xDiff > touchSlop && xDiff > yDiff) {
               isDragging = true;
               return false;
            }
      }

      return super.onInterceptTouchEvent(ev);
   }
}
