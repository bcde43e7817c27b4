/*
 * Scrolls a header up over a ViewPager by at most the header height minus the fixed view height,
 * and takes vertical drags only while that is needed, leaving horizontal swipes and in-page
 * scrolling to the pager. onMeasure sets that range and places the pager below the header. The
 * three touch methods share the down and initial coordinates, and a part-way release snaps through
 * smoothScrollTo, the Scroller and computeScroll. The child views are found by id after inflation,
 * before any measure pass uses them.
 */
package com.melberix.box.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.melberix.box.R;
import com.melberix.box.adapter.BaseFragmentAdapter;
import com.melberix.box.fragments.WorksFragment;

public class StickyLayout extends FrameLayout {
   private View headView;//头部视图
   private View fixedView;//固定视图
   private ViewPager viewPager;//内容视图

   /**
    * Set on down and then after every event onTouchEvent gets, so moves there are measured per
    * event; onInterceptTouchEvent measures from the down point.
    */
   private int downX;
   private int downY;
   private int touchSlop;
   /**
    * Down point kept for the whole gesture to choose the snap direction.
    */
   private int initialX;
   private int initialY;
   private Scroller scroller;
   private int scrollRange;
   private int maxFlingVelocity;
   private int minFlingVelocity;

   public StickyLayout(Context context) {
      this(context, null);
   }

   public StickyLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public StickyLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      initScroller(context);
   }

   @Override
   protected void onFinishInflate() {
      super.onFinishInflate();
      // onMeasure dereferences all three views, so a layout missing any of these ids throws there.
      bindViews();
   }

   /**
    * 初始化滚动工具与预留参数
    *
    * @param context 上下文
    */
   private void initScroller(Context context) {
      scroller = new Scroller(context);
      touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
      maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
      minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
   }

   /**
    * 绑定需要操作的视图
    */
   private void bindViews() {
      viewPager = findViewById(R.id.id_stick_viewpager);
      headView = findViewById(R.id.id_stick_headview);
      fixedView = findViewById(R.id.id_stick_fixedview);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // Heights come from this measure pass. For example, a 600 px header and a 120 px
      // fixed view give a range of 480 px.
      scrollRange = headView.getMeasuredHeight() - fixedView.getMeasuredHeight();
      // Needs FrameLayout params; the pager starts under the whole header and is this view's
      // height minus the fixed view, e.g. 1920 - 120 = 1800 px, so at full scroll it fills the
      // space below.
      FrameLayout.LayoutParams lp = (LayoutParams) viewPager.getLayoutParams();
      lp.topMargin = headView.getMeasuredHeight();
      lp.height = getMeasuredHeight() - fixedView.getMeasuredHeight();
      // Measures again so the new margin and height take effect.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }

   /**
    * 事件分发用于 预判滚动的方向
    *
    * @param ev 运动事件
    * @return 是否继续分发
    */
   @Override
   public boolean dispatchTouchEvent(MotionEvent ev) {
      int x = (int) ev.getX();
      int y = (int) ev.getY();
      switch (ev.getAction()) {
         case MotionEvent.ACTION_DOWN:
            downX = x;
            downY = y;
            break;
         case MotionEvent.ACTION_MOVE:
            int deltaBottomY = y - downY;
            // A downward pull with the page at its top clears any disallow-intercept request from
            // a child, so onInterceptTouchEvent can still take the move.
            if (deltaBottomY > 0 && isFragmentTop())
               requestDisallowInterceptTouchEvent(false);
            break;
         default:
            break;
      }
      return super.dispatchTouchEvent(ev);
   }

   /**
    * 事件拦截
    *
    * @param ev 运动事件
    * @return 是否继续拦截
    */
   @Override
   public boolean onInterceptTouchEvent(MotionEvent ev) {
      int x = (int) ev.getX();
      int y = (int) ev.getY();
      boolean intercepted = false;
      switch (ev.getAction()) {
         case MotionEvent.ACTION_DOWN:
            downX = x;
            downY = y;
            initialX = x;
            initialY = y;
            intercepted = false;
            break;
         case MotionEvent.ACTION_MOVE:
            int deltaX = x - downX;
            int delatY = y - downY;
            if (Math.abs(deltaX) > touchSlop || Math.abs(delatY) > touchSlop) {
               if (Math.abs(delatY) > Math.abs(deltaX)) {
                  // Part-way, any vertical drag is taken; at 0 (header fully shown) only an upward
                  // finger move; at the full range only a downward move with the page at its top.
                  if (getScrollY() > 0 && getScrollY() < scrollRange) {
                     intercepted = true;
                  } else if (getScrollY() == 0 && delatY < 0) {
                     intercepted = true;
                  } else if (getScrollY() == scrollRange && delatY > 0 && isFragmentTop()) {
                     intercepted = true;
                  }
               }
            }
            break;
         case MotionEvent.ACTION_UP:
         case MotionEvent.ACTION_CANCEL:
            intercepted = false;
            break;
         default:
            break;
      }
      return intercepted;
   }

   /**
    * 事件处理
    *
    * @param event 事件
    * @return 是否正处理事件
    */
   @Override
   public boolean onTouchEvent(MotionEvent event) {
      boolean trans = false;
      int x = (int) event.getX();
      int y = (int) event.getY();
      switch (event.getAction()) {
         case MotionEvent.ACTION_DOWN:
            // A touch during the snap stops it where it is.
            if (!scroller.isFinished())
               scroller.abortAnimation();
            trans = true;
            break;
         case MotionEvent.ACTION_MOVE:
            int deltaY = y - downY;
            // Scroll runs opposite to the finger: scrollY 100 and a 30 px move down give 70, then
            // clamped to 0..scrollRange.
            int destY = -deltaY + getScrollY();
            destY = Math.max(0, destY);
            destY = Math.min(destY, scrollRange);
            scrollTo(0, destY);
            break;
         case MotionEvent.ACTION_UP:
         case MotionEvent.ACTION_CANCEL:
            if (getScrollY() > 0 && getScrollY() < scrollRange) {
               // On release part-way, snaps by the net movement since the down event. A net
               // downward move shows the header; no move or an upward move hides it. A tap leaves
               // a header at either end as it is.
               int inity = y - initialY;
               if (inity > 0)
                  smoothScrollTo(0, 0);
               else
                  smoothScrollTo(0, scrollRange);
            }
            break;
         default:
            break;
      }
      downX = x;
      downY = y;
      // trans is set true on the down event so that the rest of the gesture reaches this view.
      return trans || super.onTouchEvent(event);
   }

   /**
    * 重写父类方法 用于高效平滑滚动
    */
   @Override
   public void computeScroll() {
      // While the snap runs, each redraw moves to the Scroller's current y and requests another.
      if (scroller.computeScrollOffset()) {
         scrollTo(0, scroller.getCurrY());
         postInvalidate();
      }
   }

   /**
    * 平滑的滚动
    *
    * @param destX 目标X
    * @param destY 目标Y
    */
   private void smoothScrollTo(int destX, int destY) {
      // destX is ignored; the scroll runs 500 ms from the current scrollY, and invalidate starts
      // the computeScroll loop.
      final int deltaY = destY - getScrollY();
      scroller.startScroll(0, getScrollY(), 0, deltaY, 500);
      invalidate();
   }

   /**
    * 是否滚动到了Fragment的顶部
    *
    * @return 是否滚动到了Fragment的顶部
    */
   private boolean isFragmentTop() {
      // The casts assume a BaseFragmentAdapter whose current item is a WorksFragment; any other
      // type throws ClassCastException.
      BaseFragmentAdapter adapter = (BaseFragmentAdapter) viewPager.getAdapter();
      int currentPage = viewPager.getCurrentItem();
      WorksFragment fragment = (WorksFragment) adapter.getItem(currentPage);
      return fragment.isAtTop();
   }
}
