package com.melberix.box.module.community;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CC_SearchActivity$1 implements View.OnClickListener {
    final CC_SearchActivity this$0;

    CC_SearchActivity$1(CC_SearchActivity cC_SearchActivity) {
        this.this$0 = cC_SearchActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // Empties the search field. This runs between the trace enter and exit calls, so it is
        // timed as part of this click.
        this.this$0.searchEt.setText("");
        NBSEventTraceEngine.onClickEventExit();
    }
}
