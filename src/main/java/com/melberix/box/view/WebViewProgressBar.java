/*
 * A progress bar that fades out over 500 ms once progress reaches 80 and shows again for lower
 * values.
 */
package com.melberix.box.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 用于网页加载的进度条
 */
public class WebViewProgressBar extends ProgressBar {

   private boolean isAnimating = false;

   public WebViewProgressBar(Context context) {
      super(context);
   }

   public WebViewProgressBar(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override public synchronized void setProgress(int progress) {
      super.setProgress(progress);

      // isAnimating, set by the listener, keeps further calls from starting another fade while one
      // is running.
      if (progress >= 80 && !isAnimating) {
         ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(WebViewProgressBar.this, "alpha", 1.0F, 0.0F)
               .setDuration(500);

         objectAnimator.addListener(animatorListener);
         objectAnimator.start();
      } else if (progress < 80 && !isAnimating) {
         // A new load starts below 80, so the bar shows again after the last load's fade.
         setAlpha(1.0F);
      }
   }

   /**
    * 记录动画是否正在进行的监听器
    */
   private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
      @Override public void onAnimationStart(Animator animation) {
         isAnimating = true;
      }

      // Cleared on end, so a later call at 80 or more starts a new fade.
      @Override public void onAnimationEnd(Animator animation) {
         isAnimating = false;
      }

      @Override public void onAnimationCancel(Animator animation) {
      }

      @Override public void onAnimationRepeat(Animator animation) {
      }
   };
}
