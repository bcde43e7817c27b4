/*
 * Click handler that shows the emoji panel inside the extra input area, hides the voice button,
 * posts handler message 70 and drops the edit field's focus.
 */
package com.melberix.box.module.sms;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 表情按钮的监听
 */
@NBSInstrumented
class IMActivity$27 implements View.OnClickListener {
    final IMActivity activity;

    IMActivity$27(IMActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        activity.emojiPanel.setVisibility(View.VISIBLE);      //显示表情面板
        activity.voiceButton.setVisibility(View.GONE);    //隐藏语音按钮
        activity.inputOthers.setVisibility(View.VISIBLE);
        activity.handler.sendEmptyMessage(70);

        if (activity.etInput.hasFocus()) {     //判断是否还有光标
            activity.etInput.clearFocus();      //清除光标
        }
        // While keepInputOthers is true, IMActivity$7 leaves the panel visible when the keyboard
        // height falls to 100 px or less. Resetting touchHandled lets the next touch in
        // IMActivity$4 collapse the panel again.
        activity.keepInputOthers = true;
        activity.touchHandled = false;
        NBSEventTraceEngine.onClickEventExit();
    }
}
