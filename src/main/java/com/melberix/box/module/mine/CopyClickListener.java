/*
 * Click handler that copies the trimmed text of the activity's copyTextView to the clipboard as
 * plain text and shows a short toast. It reads copyTextView and clipboardManager from the activity
 * at click time, so both must be set before the first click.
 */
package com.melberix.box.module.mine;

import android.content.ClipData;
import android.view.View;

import com.melberix.android.common.utils.Toasts;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CopyClickListener implements View.OnClickListener {

    final Mine_usActivity activity;

    CopyClickListener(Mine_usActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The enter and exit trace calls bracket the copy.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        ClipData clip = ClipData.newPlainText("simple text", activity.copyTextView.getText().toString().trim());
        activity.clipboardManager.setPrimaryClip(clip);
        Toasts.shortNormal(view.getContext(), "已复制到剪贴板");
        NBSEventTraceEngine.onClickEventExit();
    }
}
