/*
 * Click handler for sending a finished recording. When at least two recorded seconds are counted,
 * it posts handler message 102 with the recorder's file path and the duration, then clears the
 * recording state. A shorter take only shows a toast.
 */
package com.melberix.box.module.sms;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class IMActivity$31 implements View.OnClickListener {
    final IMActivity activity;

    IMActivity$31(IMActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Boundary example: 1 second shows the toast and leaves the recording in place, while 2
        // seconds is sent.
        if (activity.recordSeconds >= 2) {
            Message msg = new Message();
            msg.what = 102;     //音频消息
            msg.obj = activity.recorder.getFilePath();
            msg.arg1 = 3;
            msg.arg2 = activity.recordSeconds;
            activity.handler.sendMessage(msg);
            // Cleared only after the message has copied recordSeconds into arg2 and taken the file
            // path.
            activity.clearRecord();
        } else {
            Toast toast = Toast.makeText(activity, "录音时间过短", Toast.LENGTH_SHORT);
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast(toast);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
