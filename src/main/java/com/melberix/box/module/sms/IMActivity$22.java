/*
 * Click handler that reverses IMActivity$12. It shows the input bar and its buttons, hides the
 * choice buttons and view, and re-anchors the message list above the input row.
 */
package com.melberix.box.module.sms;

import android.view.View;
import android.widget.RelativeLayout;

import com.melberix.box.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class IMActivity$22 implements View.OnClickListener {
    final IMActivity activity;

    IMActivity$22(IMActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        activity.inputBar.setVisibility(View.VISIBLE);    //显示语音按钮和图片按钮
        activity.inputButtons.setVisibility(View.VISIBLE);
        activity.choiceButtons.setVisibility(View.GONE);
        activity.choiceView.setVisibility(View.GONE);
        // Fresh params drop the rl_Choice anchor that IMActivity$12 sets, so the list sits between
        // rl_IMTop and rl_Input.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl.addRule(RelativeLayout.ABOVE, R.id.rl_Input);
        rl.addRule(RelativeLayout.BELOW, R.id.rl_IMTop);
        activity.messageLayout.setLayoutParams(rl);
        NBSEventTraceEngine.onClickEventExit();
    }
}
