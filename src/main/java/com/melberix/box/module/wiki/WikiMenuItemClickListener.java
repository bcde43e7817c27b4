/*
 * Handles a tap on the wiki menu's content list. It opens the fanfic reader when
 * activity.contentType is 0 and the comic screen for any other value. Both screens get the wiki id
 * under "id", and the tapped item's id from activity.contentIds under "fanfic" or "contentid".
 */
package com.melberix.box.module.wiki;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Description: 目录列表点击监听，按类型打开同人或漫画页面
 */

@NBSInstrumented
class WikiMenuItemClickListener implements AdapterView.OnItemClickListener {
    
    final Wiki_MenuActivity activity;
    
    WikiMenuItemClickListener(Wiki_MenuActivity activity) {
        this.activity = activity;
    }
    
    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, pos, this);
        VdsAgent.onItemClick(this, adapterView, view, pos, id);
        // Any non-zero contentType, not just one value, opens the comic screen.
        if (activity.contentType == 0) {
            Intent intent = new Intent(activity, Wiki_FanficActivity.class);
            intent.putExtra("id", activity.wikiId);
            // The list position indexes contentIds directly, so the list must show items in
            // contentIds order.
            intent.putExtra("fanfic", activity.contentIds.get(pos));
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, Wiki_ComicActivity.class);
            intent.putExtra("id", activity.wikiId);
            // The two screens receive the content id under different keys, so each key must stay
            // paired with its screen.
            intent.putExtra("contentid", activity.contentIds.get(pos));
            activity.startActivity(intent);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
