/*
 * Hides the animated view when its animation ends; it becomes INVISIBLE rather than GONE, so it
 * keeps its layout space, and the start and repeat callbacks do nothing.
 */
package com.melberix.box.module.sms;

import android.view.View;
import android.view.animation.Animation;

class IMActivity$1 implements Animation.AnimationListener {
    final IMActivity activity;

    IMActivity$1(IMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.animatedView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
