/*
 * Global layout listener that infers the soft keyboard height from the visible window frame and
 * gives the extra input panel that height. A difference above 100 px counts as an open keyboard.
 * The height is saved in shared preferences, and the panel's params are rewritten only on first
 * use or when the height changes.
 */
package com.melberix.box.module.sms;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.melberix.box.R;

class IMActivity$7 implements ViewTreeObserver.OnGlobalLayoutListener {
    final IMActivity activity;

    IMActivity$7(IMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();

        float density = activity.getResources().getDisplayMetrics().density;

        activity.rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;

        // Example: a screen height of 1920 and a visible frame bottom of 1100 give 820, which is
        // taken as the keyboard height.
        int heightDifference = screenHeight - r.bottom;//键盘高度
        if (heightDifference > 100) {
            int realKeyboardHeight = heightDifference;

            SharedPreferences preferences = activity.getSharedPreferences(activity.preferenceName, Context.MODE_PRIVATE);

            boolean isConfig = preferences.getBoolean("IMActivity", false);//配置是否完成

            // orientation is always 0, so the height is stored and compared under the key "0".
            int orientation = 0;

            // Skipping the rewrite when nothing changed avoids calling setLayoutParams, and so
            // requesting another layout, on every callback.
            if (!isConfig || preferences.getInt(0 + "", 0) != realKeyboardHeight) {//如果没配置完成或者取到的键盘高度不等于现有的键盘高度

                int realWidth = dm.widthPixels;//获取屏幕宽度

                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(realWidth, heightDifference);//将键盘高度和布局高度设为一致

                rl.addRule(RelativeLayout.BELOW, R.id.ll_InputOthers);
                activity.inputOthers.setLayoutParams(rl);//更新当前键盘窗体的高度
                preferences.edit().putBoolean("IMActivity", true).commit();
                preferences.edit().putInt(orientation + "", realKeyboardHeight).commit();//保存高度
            }
            activity.inputOthers.setVisibility(View.VISIBLE);//显示输入框其他功能

            activity.scrollToItem(activity.adapter.getItemCount() - 1);
        } else {
            // keepInputOthers, set by IMActivity$27 and IMActivity$3, keeps the panel visible
            // after the keyboard closes.
            if (!activity.keepInputOthers) {
                activity.inputOthers.setVisibility(View.GONE);              //隐藏输入框其他功能

            }
        }
    }
}
