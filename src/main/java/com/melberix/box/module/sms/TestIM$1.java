package com.melberix.box.module.sms;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click handler that closes the TestIM screen, wrapped in the same trace calls as the other
 * buttons.
 */
@NBSInstrumented
class TestIM$1 implements View.OnClickListener {
    final TestIM testIM;

    TestIM$1(TestIM testIM) {
        this.testIM = testIM;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        testIM.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
