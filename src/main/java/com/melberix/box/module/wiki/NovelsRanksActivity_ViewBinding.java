/*
 * Butter Knife view binding for NovelsRanksActivity. It assigns the ranking list and its
 * swipe-to-load layout from the given view to the activity's fields, and sets them back to null on
 * unbind.
 */
package com.melberix.box.module.wiki;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melberix.box.R;

public class NovelsRanksActivity_ViewBinding implements Unbinder {
    private NovelsRanksActivity target;
    
    @UiThread
    public NovelsRanksActivity_ViewBinding(NovelsRanksActivity target, View source) {
        this.target = target;
        
        // The list is found by the id swipe_target, the content id that SwipeToLoadLayout expects.
        target.container = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'container'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        NovelsRanksActivity target = this.target;
        // Throws on a second unbind because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.container = null;
        target.swipeToLoadLayout = null;
    }
}
