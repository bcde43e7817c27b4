/*
 * Closes the scanning screen on click: onClick reports the click to the two imported tracking
 * agents, finishes the given CaptureActivity, then closes the tracking trace.
 */
package com.melberix.box.newzxing.decode;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 关闭扫描窗口
 */
@NBSInstrumented
final class CloseClickListener implements View.OnClickListener {

    private final CaptureActivity activity;

    CloseClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
