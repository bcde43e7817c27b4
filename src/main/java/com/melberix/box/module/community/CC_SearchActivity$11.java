package com.melberix.box.module.community;

import android.content.Intent;
import android.view.View;

import com.melberix.box.module.welcome.MainActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CC_SearchActivity$11 implements View.OnClickListener {
    final CC_SearchActivity this$0;

    CC_SearchActivity$11(CC_SearchActivity cC_SearchActivity) {
        this.this$0 = cC_SearchActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        Intent intent = new Intent(this.this$0, MainActivity.class);
        // The result is set before finish() so the launching activity receives code 76076 with
        // this intent. MainActivity is only named as result data; nothing is started here.
        this.this$0.setResult(76076, intent);
        this.this$0.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
