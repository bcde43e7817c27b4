/*
 * Binds PublishFragment's swipe layout, RecyclerView and LoadingView fields to the views of a
 * given layout root. Each required id is looked up and cast when the binding is created, and
 * unbind clears those fields. None of the views get click listeners, so no view references are
 * kept in the binding.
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

public class PublishFragment_ViewBinding implements Unbinder {
  private PublishFragment target;

  @UiThread
  public PublishFragment_ViewBinding(PublishFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefreshLayout'", SwipeToLoadLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecycleView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.mLoadingView, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishFragment target = this.target;
    // A second call to unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecycleView = null;
    target.mLoadingView = null;
  }
}
