/*
 * Dialog tied to an activity that shows only while that activity is not finishing. On dismiss it
 * records show_dialog as false in the CurrentStoreId shared preferences. setMatchParentWidth
 * resizes the window in both directions together and centres it.
 */
package com.melberix.box.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.melberix.box.R;

public class ViewDialog extends Dialog {
    /**
     * This is null only if the dialog was built with null, and then show and dismiss do nothing.
     */
    private Activity activity;

    public ViewDialog(Activity context) {
        super(context, R.style.Translucent_Dialog_DimEnabled);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    /**
     * 设置Dialog宽度和高度是否填充父类
     */
    public void setMatchParentWidth(boolean isMatch) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width and height both follow isMatch: true fills the parent and false wraps the content.
        lp.width = isMatch == true ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = isMatch == true ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void show() {
        if (activity != null && !activity.isFinishing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (activity != null) {
            super.dismiss();
            // The flag is written in the background with apply, after the dialog has been
            // dismissed.
            SharedPreferences sp = activity.getSharedPreferences("CurrentStoreId", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("show_dialog", false);
            editor.apply();
        }
    }
}
