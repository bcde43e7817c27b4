/*
 * Turns a horizontal ViewPager into a vertical one: touch coordinates are swapped and scaled
 * before the base class sees them, and a page transformer moves pages along y instead of x.
 */
package com.melberix.box.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖直滑动的ViewPager
 */
public class VerticalViewPager extends ViewPager {
   public VerticalViewPager(Context context) {
      super(context);
      init();
   }

   public VerticalViewPager(Context context, AttributeSet attrs) {
      super(context, attrs);
      init();
   }

   private void init() {
      setPageTransformer(true, new SlideTransformer());
      setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
   }

   private MotionEvent swapXY(MotionEvent ev) {
      float width = getWidth();
      float height = getHeight();

      // Scales each axis to the other's size, e.g. on a 1080x1920 view a touch at (0, 1920)
      // becomes (1080, 0).
      float newX = ev.getY() / height * width;
      float newY = ev.getX() / width * height;

      ev.setLocation(newX, newY);

      return ev;
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent ev) {
      boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
      // Swaps back, because if not intercepted the same event goes on to the children.
      swapXY(ev);
      return intercepted;
   }

   @Override
   public boolean onTouchEvent(MotionEvent ev) {
      return super.onTouchEvent(swapXY(ev));
   }

   private class SlideTransformer implements PageTransformer {

      @Override
      public void transformPage(View view, float position) {
         // Pages more than one position away are hidden.
         if (position < -1) {
            view.setAlpha(0);
         } else if (position <= 1) {
            view.setAlpha(1);

            // Cancels the base pager's horizontal slide and shifts the page by its height instead.
            view.setTranslationX(view.getWidth() * -position);
            float yPosition = position * view.getHeight();
            view.setTranslationY(yPosition);
         } else {
            view.setAlpha(0);
         }
      }
   }
}
