/*
 * Click listener that opens Wiki_ContenActivity for one entry, passing the id, type and collect
 * flag fixed at construction as extras named id, type and isCollect. The activity used to build
 * the intent and to start it is read from the enclosing Wiki_Scroll at click time.
 */
package com.melberix.box.fragments;

import android.content.Intent;
import android.view.View;

import com.melberix.box.module.wiki.Wiki_ContenActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class Wiki_Scroll$1 implements View.OnClickListener {
    final  Wiki_Scroll this$0;
    final  String val$id;
    final  int val$type;
    final  String val$isCollect;
    
    /**
     * Values are captured once here, so later changes to the caller's variables never reach the
     * intent.
     */
    Wiki_Scroll$1( Wiki_Scroll wiki_Scroll, String id, int type, String isCollect) {
        this.this$0 = wiki_Scroll;
        this.val$id = id;
        this.val$type = type;
        this.val$isCollect = isCollect;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter( v, this);
        VdsAgent.onClick(this,  v);
        Intent intent = new Intent(this.this$0. getActivity(), Wiki_ContenActivity.class);
        intent.putExtra("id", this.val$id);
        intent.putExtra("type", this.val$type);
        intent.putExtra("isCollect", this.val$isCollect);
        this.this$0. getActivity().startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
