package com.melberix.box.module.community;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CC_SearchActivity$4 implements View.OnClickListener {
    final CC_SearchActivity this$0;

    CC_SearchActivity$4(CC_SearchActivity cC_SearchActivity) {
        this.this$0 = cC_SearchActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // This is the same guard as the keyboard search action, so both entry points behave alike.
        // Empty input sends no message and runs no search.
        if (this.this$0.searchEt.getText().toString() != null && !this.this$0.searchEt.getText().toString().equals("")) {
            // Message 0 is sent before search() is called.
            this.this$0.handler.sendEmptyMessage(0);
            this.this$0.search();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
