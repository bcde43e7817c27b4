/*
 * Shows one ProgressDialog at a time, keeping the open one in mDialog so the next show or
 * dismissProgress can close it.
 */
package com.melberix.android.common.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.melberix.android.common.arms.lifecycle.AppManager;
import com.growingio.android.sdk.agent.VdsAgent;

/**
 * 进度框, 同一时间只显示一个.
 */
public class ProgressUtil {
    private AppManager mAppManager;
    private ProgressDialog mDialog;

    public ProgressUtil(AppManager appManager) {
        this.mAppManager = appManager;
    }

    /**
     * @param activity 为null时显示在当前的Activity上
     */
    public void showProgress(boolean cancelable, String msg, String title,
                             DialogInterface.OnCancelListener cancelListener, Activity activity) {
        // Closing the previous dialog first keeps at most one open.
        dismissProgress();
        // Without an explicit activity, the AppManager's current activity hosts the dialog.
        Activity host = activity != null ? activity : mAppManager.getCurrentActivity();
        // No usable host means no dialog, and mDialog stays null from the dismiss above.
        if (host == null || host.isFinishing()) {
            return;
        }
        mDialog = new ProgressDialog(host);
        mDialog.setCancelable(cancelable);
        // Touching outside never cancels; the back key can, but only when cancelable is true.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setTitle(title);
        mDialog.setMessage(msg);
        mDialog.setOnCancelListener(cancelListener);
        VdsAgent.showDialog(mDialog);
    }

    public void dismissProgress() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
    }
}
