/*
 * Binds three views of Mine_collectActivity's layout to its fields with Butter Knife, and clears
 * them again. The constructor looks up each id under source and checks it against the swipe
 * layout, RecyclerView and LoadingView types. unbind nulls the same three fields and may be called
 * only once.
 */
package com.melberix.box.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melberix.box.R;
import com.melberix.box.view.LoadingView;

public class Mine_collectActivity_ViewBinding implements Unbinder {
  private Mine_collectActivity target;

  @UiThread
  public Mine_collectActivity_ViewBinding(Mine_collectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefreshLayout'", SwipeToLoadLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecycleView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.mLoadingView, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Mine_collectActivity target = this.target;
    // Clearing this.target first makes a second unbind fail here instead of quietly nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecycleView = null;
    target.mLoadingView = null;
  }
}
