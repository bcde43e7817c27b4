/*
 * Click handler that mirrors IMActivity$27. It hides the emoji panel, shows the voice button in
 * the extra input area, posts handler message 70 and drops the edit field's focus.
 */
package com.melberix.box.module.sms;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class IMActivity$3 implements View.OnClickListener {
    final IMActivity activity;

    IMActivity$3(IMActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        activity.emojiPanel.setVisibility(View.GONE);      //隐藏表情面板
        activity.voiceButton.setVisibility(View.VISIBLE);    //显示语音按钮
        activity.inputOthers.setVisibility(View.VISIBLE);
        activity.handler.sendEmptyMessage(70);

        if (activity.etInput.hasFocus()) {     //判断是否还有光标
            activity.etInput.clearFocus();      //清除光标
        }
        // This is the same flag pair as in IMActivity$27: the panel survives the keyboard closing,
        // and the next list touch may collapse it.
        activity.keepInputOthers = true;
        activity.touchHandled = false;
        NBSEventTraceEngine.onClickEventExit();
    }
}
