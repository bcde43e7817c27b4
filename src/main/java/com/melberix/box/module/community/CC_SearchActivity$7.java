package com.melberix.box.module.community;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CC_SearchActivity$7 implements View.OnClickListener {
    final CC_SearchActivity this$0;

    CC_SearchActivity$7(CC_SearchActivity cC_SearchActivity) {
        this.this$0 = cC_SearchActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Enter and exit stay paired so the tracing engine closes every click event it opens; the
        // tap has no other effect.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
