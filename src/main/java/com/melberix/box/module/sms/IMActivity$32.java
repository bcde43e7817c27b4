/*
 * Click handler that discards a recording: it clears the recording state, then deletes the audio
 * file at the recorder's path.
 */
package com.melberix.box.module.sms;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

@NBSInstrumented
class IMActivity$32 implements View.OnClickListener {
    final IMActivity activity;

    IMActivity$32(IMActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        activity.clearRecord();
        // The path is still taken from the recorder after clearRecord has run. A false return from
        // delete(), e.g. for a file that does not exist, is ignored.
        File file = new File(activity.recorder.getFilePath()); //删除录制的音频文件
        file.delete();
        NBSEventTraceEngine.onClickEventExit();
    }
}
