package com.melberix.box.module.community;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CC_SearchActivity$8 implements View.OnClickListener {
    final CC_SearchActivity this$0;

    CC_SearchActivity$8(CC_SearchActivity cC_SearchActivity) {
        this.this$0 = cC_SearchActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // Clearing happens on the first tap, with no confirmation in this listener; the adapter
        // alone decides what the history list shows afterwards.
        this.this$0.historyAdapter.clearHistory();
        NBSEventTraceEngine.onClickEventExit();
    }
}
