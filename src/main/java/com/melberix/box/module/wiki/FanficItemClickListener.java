/*
 * Handles a tap on the chapter list. It loads the chapter whose id is at the tapped position in
 * activity.chapterIds, makes that position the currentIndex, and closes the menu if it is open.
 */
package com.melberix.box.module.wiki;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Description 列表点击
 */

@NBSInstrumented
class FanficItemClickListener implements AdapterView.OnItemClickListener {
    
    final Wiki_FanficActivity activity;
    
    FanficItemClickListener(Wiki_FanficActivity activity) {
        this.activity = activity;
    }
    
    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, pos, this);
        VdsAgent.onItemClick(this, adapterView, view, pos, id);
        // The list position is used directly as an index into chapterIds, so the list must show
        // chapters in chapterIds order.
        activity.loadChapter(activity.chapterIds.get(pos));
        // The previous and next chapter handlers step from this index.
        activity.currentIndex = pos;
        if (activity.menuShowing)
            activity.hideMenu();
        NBSEventTraceEngine.onItemClickExit();
    }
}
