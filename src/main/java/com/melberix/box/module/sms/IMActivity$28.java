/*
 * Focus listener that hides the soft keyboard when the view loses focus. When the view gains
 * focus, it clears the two flags that keep the extra input panel pinned.
 */
package com.melberix.box.module.sms;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class IMActivity$28 implements View.OnFocusChangeListener {
    final IMActivity activity;

    IMActivity$28(IMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);  //键盘状态取得
            activity.imeActive = imm.isActive();     //判断键盘是否显示
            if (activity.imeActive) {
                imm.hideSoftInputFromWindow(activity.rootView.getWindowToken(), 0);   //手动隐藏键盘
                activity.etInput.clearFocus();
            }
        } else {
            // With both flags reset, IMActivity$7 hides the panel once the keyboard closes, and
            // IMActivity$4 acts on the next touch.
            activity.keepInputOthers = false;
            activity.touchHandled = false;
        }
    }

}
