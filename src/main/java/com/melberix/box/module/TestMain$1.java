package com.melberix.box.module;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click listener that only reports the click to the two tracking agents. It changes no state in
 * TestMain.
 */
@NBSInstrumented
class TestMain$1 implements View.OnClickListener {
    final TestMain testMain;

    TestMain$1(TestMain testMain) {
        this.testMain = testMain;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
