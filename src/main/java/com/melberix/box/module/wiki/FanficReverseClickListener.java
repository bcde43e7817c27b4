/*
 * Reverses the chapter order when tapped and moves currentIndex to the position of the same
 * chapter in the new order.
 */
package com.melberix.box.module.wiki;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Description 列表逆序
 */

@NBSInstrumented
class FanficReverseClickListener implements View.OnClickListener {
    
    final Wiki_FanficActivity activity;
    
    FanficReverseClickListener(Wiki_FanficActivity activity) {
        this.activity = activity;
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        activity.reverseChapters();
        // Mirrors the index: with 5 chapters, index 1 becomes 5 - (1 + 1) = 3. This only stays on
        // the same chapter if reverseChapters flips chapterIds end to end.
        activity.currentIndex = activity.chapterIds.size() - (activity.currentIndex + 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
