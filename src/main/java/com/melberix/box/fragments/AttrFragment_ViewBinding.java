/*
 * Connects AttrFragment's three view fields to a root view and clears them again. The constructor
 * looks up each id with findRequiredViewAsType, which throws if the view is missing or of the
 * wrong type. unbind sets the same fields back to null, and it works only once.
 */
package com.melberix.box.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melberix.box.R;
import com.melberix.box.view.LoadingView;

public class AttrFragment_ViewBinding implements Unbinder {
    private AttrFragment target;

    @UiThread
    public AttrFragment_ViewBinding(AttrFragment target, View source) {
        this.target = target;


        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.mLoadingView, "field 'mLoadingView'", LoadingView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AttrFragment target = this.target;
        // target is cleared before the fields, so a second call finds null here and throws instead
        // of touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mSwipeToLoadLayout = null;
        target.mRecyclerView = null;
        target.mLoadingView = null;

    }
}
