/*
 * Connects the three view fields of RecycleViewBaseActivity to views in a layout and later clears
 * them again. The constructor fills each field by id from the given source view. unbind then sets
 * the fields and the stored target to null.
 */
package com.melberix.box.module.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melberix.box.R;
import com.melberix.box.view.TipsView;

public class RecycleViewBaseActivity_ViewBinding implements Unbinder {
    private RecycleViewBaseActivity target;

    @UiThread
    public RecycleViewBaseActivity_ViewBinding(RecycleViewBaseActivity target, View source) {
        this.target = target;

        // Each lookup requires the view to exist and to have the given type; the quoted field name
        // is used in the failure message.
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeLayout'", SwipeToLoadLayout.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecycleView'", RecyclerView.class);
        target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'mTipsView'", TipsView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecycleViewBaseActivity target = this.target;
        // target is set to null after the first unbind, so a second call fails here instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.swipeLayout = null;
        target.mRecycleView = null;
        target.mTipsView = null;
    }
}
