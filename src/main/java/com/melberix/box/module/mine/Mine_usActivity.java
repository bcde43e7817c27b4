/*
 * Shows the about-us screen under the base action bar layout. A tap on the contact text copies it
 * to the clipboard and confirms with a toast. onCreate fetches the ClipboardManager and the text
 * view and hands the activity to CopyContactClick, which reads both fields at tap time, so both
 * must be set before any click.
 */
package com.melberix.box.module.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.melberix.android.common.utils.Toasts;
import com.melberix.box.R;
import com.melberix.box.module.base.CmBaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 关于我们: the contact text; a tap copies it to the clipboard.
 */
public class Mine_usActivity extends CmBaseActivity {

    TextView copyTextView;
    ClipboardManager clipboardManager;

    @Override
    protected int contentViewId() {
        return R.layout.activity_mine_us;
    }

    @Override
    protected int actionBarId() {
        return R.layout.base_action_bar;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.about_us);
        // Fetched once here and reused for every copy.
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        copyTextView = (TextView) findViewById(R.id.tv_copy);
        copyTextView.setOnClickListener(new CopyContactClick(this));
    }

    @NBSInstrumented
    static class CopyContactClick implements View.OnClickListener {
        @Override
        @Instrumented
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            VdsAgent.onClick(this, v);
            // The text is read at tap time and trimmed, so surrounding whitespace is not copied.
            // "simple text" is only the clip's label.
            ClipData clipData = ClipData.newPlainText("simple text", activity.copyTextView.getText().toString().trim());
            activity.clipboardManager.setPrimaryClip(clipData);
            // The toast uses the clicked view's context.
            Toasts.shortNormal(v.getContext(), "已复制到剪贴板");
            NBSActionInstrumentation.onClickEventExit();
        }

        CopyContactClick(Mine_usActivity activity) {
            this.activity = activity;
        }

        final Mine_usActivity activity;
    }
}
