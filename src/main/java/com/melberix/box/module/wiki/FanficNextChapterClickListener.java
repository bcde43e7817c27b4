/*
 * Handles the next-chapter button by moving currentIndex one step through activity.chapterIds and
 * loading that chapter. The newest chapter is at the last index, or at index 0 when
 * activity.reversed is set, so the step direction depends on that flag.
 */
package com.melberix.box.module.wiki;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Description 下一章点击
 */

@NBSInstrumented
class FanficNextChapterClickListener implements View.OnClickListener {
    
    final Wiki_FanficActivity activity;
    
    FanficNextChapterClickListener(Wiki_FanficActivity activity) {
        this.activity = activity;
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        if (!activity.reversed) {
            // In normal order with 5 chapters, index 4 is the newest, so no load happens and a
            // message is shown instead.
            if (activity.currentIndex < activity.chapterIds.size() - 1) {
                activity.currentIndex++;
                activity.loadChapter(activity.chapterIds.get(activity.currentIndex));
            } else {
                activity.showMessage("已经是最新章节");
            }
        } else {
            // In reversed order the newest chapter is at index 0, so "next" decrements, and index
            // 0 shows the message.
            if (activity.currentIndex > 0) {
                activity.currentIndex--;
                activity.loadChapter(activity.chapterIds.get(activity.currentIndex));
            } else {
                activity.showMessage("已经是最新章节");
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
