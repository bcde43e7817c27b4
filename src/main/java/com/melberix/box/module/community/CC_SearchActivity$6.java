package com.melberix.box.module.community;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CC_SearchActivity$6 implements AdapterView.OnItemClickListener {
    final CC_SearchActivity this$0;

    CC_SearchActivity$6(CC_SearchActivity cC_SearchActivity) {
        this.this$0 = cC_SearchActivity;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        VdsAgent.onItemClick(this, adapterView, view, position, id);
        // Concatenation turns the history item into text, so a null item would show as "null".
        // Selecting an item only fills the field and does not start a search.
        this.this$0.searchEt.setText(new StringBuilder().append("").append(this.this$0.historyAdapter.getItem(position)).toString());
        NBSEventTraceEngine.onItemClickExit();
    }
}
