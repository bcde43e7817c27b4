/*
 * Touch listener that acts once per reset of touchHandled, either dropping the edit field's focus
 * or hiding the extra input panel. It returns false so the touched view still receives the event.
 */
package com.melberix.box.module.sms;

import android.view.MotionEvent;
import android.view.View;

class IMActivity$4 implements View.OnTouchListener {
    final IMActivity activity;

    IMActivity$4(IMActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!activity.touchHandled) {
            activity.touchHandled = true;
            if (activity.etInput.hasFocus()) {     //判断是否还有光标
                activity.etInput.clearFocus();      //清除光标
            } else if (activity.inputOthers.getVisibility() == View.VISIBLE) {    //判断布局有没有显示
                activity.inputOthers.setVisibility(View.GONE);  //隐藏布局
            }
        }
        return false;
    }
}
