/*
 * Shows a dialog with a translucent, dimmed style, tied to the Activity passed in. show skips the
 * call while that Activity is finishing. dismiss also records show_dialog = false in the
 * "CurrentStoreId" shared preferences, so other code can tell the dialog is gone. setMatchParent
 * sizes the window either to full screen or to its content, centred.
 */
package com.melberix.box.view.dialog;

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

    //Dialog最终目标显示页面
    private Activity activity;

    /**
     * 自定义Dialog构造
     *
     * @param context 目标显示页面
     */
    public ViewDialog(Activity context) {
        //设置dialog样式
        super(context, R.style.Translucent_Dialog_DimEnabled);

        //获取目标页面
        activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 设置dialog宽高
     */
    public void setMatchParent(boolean match_patent) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = match_patent ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = !match_patent ? WindowManager.LayoutParams.WRAP_CONTENT : WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;//位置
        dialogWindow.setAttributes(lp);
    }

    /**
     * 显示Dialog
     */
    @Override
    public void show() {
        // Showing a dialog for a finishing Activity can fail with a BadTokenException, so the call
        // is skipped then.
        if (activity != null && !activity.isFinishing()) {
            super.show();
        }
    }

    /**
     * 关闭Dialog
     */
    @Override
    public void dismiss() {
        if (activity != null) {
            super.dismiss();
            //重置状态
            SharedPreferences sp = activity.getSharedPreferences("CurrentStoreId", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("show_dialog", false);
            // apply writes the flag to disk asynchronously, but reads in the same process see it
            // at once.
            editor.apply();
        }
    }
}
