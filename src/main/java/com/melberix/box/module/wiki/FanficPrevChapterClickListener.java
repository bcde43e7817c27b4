/*
 * Handles the previous-chapter button by moving currentIndex one step through activity.chapterIds
 * and loading that chapter. The first chapter is at index 0, or at the last index when
 * activity.reversed is set, so the step direction depends on that flag.
 */
package com.melberix.box.module.wiki;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Description 上一章点击
 */

@NBSInstrumented
class FanficPrevChapterClickListener implements View.OnClickListener {
    
    final Wiki_FanficActivity activity;
    
    FanficPrevChapterClickListener(Wiki_FanficActivity activity) {
        this.activity = activity;
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        if (!activity.reversed) {
            // In normal order, index 0 is the first chapter, so a tap there shows a message
            // instead of loading.
            if (activity.currentIndex > 0) {
                activity.currentIndex--;
                activity.loadChapter(activity.chapterIds.get(activity.currentIndex));
            } else {
                activity.showMessage("已经是第一章");
            }
        } else {
            // In reversed order with 5 chapters, the first chapter is at index 4, so "previous"
            // increments, and index 4 shows the message.
            if (activity.currentIndex < activity.chapterIds.size() - 1) {
                activity.currentIndex++;
                activity.loadChapter(activity.chapterIds.get(activity.currentIndex));
            } else {
                activity.showMessage("已经是第一章");
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    
}
