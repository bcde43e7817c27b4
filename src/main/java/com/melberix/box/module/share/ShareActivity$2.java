package com.melberix.box.module.share;

import android.util.Log;
import android.view.View;

import com.melberix.box.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareActivity$2 implements View.OnClickListener {
    final ShareActivity activity;

    ShareActivity$2(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        Log.e("dasdas", "dasdasd");
        // Every click shares the same content: the shop image, a fixed caption and the shop link,
        // all passed as constants to shareHelper.
        activity.shareHelper.share(R.drawable.shop, "点击链接，直接进入示例微信商城，查看更多有趣课程！", null, "https://mobile.maker.example/shop", 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
