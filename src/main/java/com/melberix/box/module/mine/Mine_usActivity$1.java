package com.melberix.box.module.mine;

import android.content.ClipData;
import android.view.View;

import com.melberix.android.common.utils.Toasts;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Copies the trimmed text of activity.copyTextView to the clipboard, then shows a short toast.
 */
@NBSInstrumented
class Mine_usActivity$1 implements View.OnClickListener {
  @Override
  @Instrumented
  public void onClick(View v) {
    // The enter and exit calls bracket the click for the instrumentation agents. An exception in
    // between skips the exit call.
    NBSActionInstrumentation.onClickEventEnter(v, this);
    VdsAgent.onClick(this, v);
    ClipData clipData = ClipData.newPlainText("simple text", activity.copyTextView.getText().toString().trim());
    activity.clipboardManager.setPrimaryClip(clipData);
    Toasts.shortNormal(v.getContext(), "已复制到剪贴板");
    NBSActionInstrumentation.onClickEventExit();
  }

  Mine_usActivity$1(Mine_usActivity activity) {
    this.activity = activity;
  }

  final Mine_usActivity activity;
}
