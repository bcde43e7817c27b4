package com.melberix.box.module.mine;

import android.view.View;

import com.melberix.box.utils.CacheUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class Mine_cacheActivity$1 implements View.OnClickListener {
    final Mine_cacheActivity activity;

    Mine_cacheActivity$1(Mine_cacheActivity mine_cacheActivity) {
        this.activity = mine_cacheActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        CacheUtils.clearCache(this.activity.getApplicationContext());
        // The label is set to 0K straight after clearCache rather than measured again.
        this.activity.cacheSizeText.setText("缓存：0K");
        NBSEventTraceEngine.onClickEventExit();
    }
}
