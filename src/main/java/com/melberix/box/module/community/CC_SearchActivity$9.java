package com.melberix.box.module.community;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CC_SearchActivity$9 implements View.OnClickListener {
    final CC_SearchActivity this$0;

    CC_SearchActivity$9(CC_SearchActivity cC_SearchActivity) {
        this.this$0 = cC_SearchActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // If the search field lacked focus, this fires its focus-change listeners. Tapping again
        // while it already has focus changes nothing.
        this.this$0.searchEt.requestFocus();
        NBSEventTraceEngine.onClickEventExit();
    }
}
