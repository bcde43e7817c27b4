/*
 * Shows a confirmation dialog built from an inflated layout with a main message, an optional
 * subtitle, a cancel button and a confirm button. Each thread gets its own helper from a
 * ThreadLocal. The helper keeps the dialog it last showed in a field so that either button can
 * close it. The confirm path dismisses first and then calls the listener.
 */
package com.melberix.box.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melberix.box.R;
import com.melberix.box.view.dialog.ViewDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import me.iwf.photopicker.a.a_2;

public class AlertDialogHelper {

  /**
   * Holds one helper per thread, so the dialog field below is never shared between threads.
   */
  private static final ThreadLocal<AlertDialogHelper> instanceHolder = new ThreadLocal<>();
  private ViewDialog dialog;

  public static AlertDialogHelper getInstance() {
    if (instanceHolder.get() == null) {
      synchronized (AlertDialogHelper.class) {
        if (instanceHolder.get() == null) {
          instanceHolder.set(new AlertDialogHelper());
        }
      }
    }
    return instanceHolder.get();
  }

  /**
   * Returns without creating or showing anything when the activity is null or finishing, leaving
   * the dialog field as it was.
   */
  private void showDialog(View view, Activity mContext, boolean match_patent) {
    if (mContext == null || mContext.isFinishing()) return;
    dialog = new ViewDialog(mContext);
    dialog.setContentView(view);
    dialog.setMatchParent(match_patent);
    // When the dialog is a Dialog, showing goes through VdsAgent.showDialog; otherwise show is
    // called directly.
    if (!(dialog instanceof Dialog)) {
      dialog.show();
    } else {
      VdsAgent.showDialog((Dialog) dialog);
    }
  }

  public void showConfirmDialog(
      final Activity mContext, boolean isShowSubtitle, String contentMain, String contentSubtitle,
      final a_2 listener) {
    View mAlertDialog = LayoutInflater.from(mContext).inflate(R.layout.custom_alertdialog, null);
    // The dialog is shown before its views are found and filled; they belong to the same inflated
    // view, so the text and listeners set afterwards appear on the shown dialog.
    showDialog(mAlertDialog, mContext, false);
    Button btn_cancel = mAlertDialog.findViewById(R.id.btn_cancel);
    Button btn_comfirm = mAlertDialog.findViewById(R.id.btn_comfirm);
    TextView mTvContentMain = mAlertDialog.findViewById(R.id.dialog_content_main);
    TextView mTvContentSubtitle = mAlertDialog.findViewById(R.id.dialog_content_subtitle);

    if (isShowSubtitle) {
      mTvContentSubtitle.setVisibility(View.VISIBLE);
    } else {
      mTvContentSubtitle.setVisibility(View.GONE);
    }

    mTvContentMain.setText(contentMain);
    // The subtitle text is set even when the subtitle is hidden.
    mTvContentSubtitle.setText(contentSubtitle);
    btn_cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        dismissDialog();
        NBSActionInstrumentation.onClickEventExit();
      }
    });

    btn_comfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        dismissDialog();
        // Runs after dismissDialog has cleared the field, so the listener can open a new dialog
        // from this helper without it being closed here.
        listener.a();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  private void dismissDialog() {
    if (dialog != null) {
      dialog.dismiss();
      // Clearing the reference makes a second dismiss a no-op until another dialog is shown.
      dialog = null;
    }
  }
}
