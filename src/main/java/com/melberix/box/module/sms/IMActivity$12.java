/*
 * Click handler that switches the bottom bar from text input to the choice buttons. It first drops
 * the edit field's focus or, if the field has no focus, hides the extra input panel. It then swaps
 * the bar visibilities and re-anchors the message list between the top bar and the choice row.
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
class IMActivity$12 implements View.OnClickListener {

    final IMActivity activity;

    IMActivity$12(IMActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Only one branch runs per click: when the field has focus, inputOthers is not touched
        // here.
        if (activity.etInput.hasFocus()) {     //判断是否还有光标
            activity.etInput.clearFocus();      //清除光标
        } else if (activity.inputOthers.getVisibility() == View.VISIBLE) {    //判断布局有没有显示
            activity.inputOthers.setVisibility(View.GONE);  //隐藏布局
        }
        activity.inputBar.setVisibility(View.GONE);     //隐藏输入栏，显示选择按钮
        activity.inputButtons.setVisibility(View.GONE);
        activity.choiceButtons.setVisibility(View.VISIBLE);
        activity.choiceView.setVisibility(View.VISIBLE);
        // New params replace the previous anchor, so the list is bounded by rl_Choice instead of
        // the input row, with a WRAP_CONTENT height.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl.addRule(RelativeLayout.ABOVE, R.id.rl_Choice);
        rl.addRule(RelativeLayout.BELOW, R.id.rl_IMTop);
        activity.messageLayout.setLayoutParams(rl);
        NBSEventTraceEngine.onClickEventExit();
    }
}
