/*
 * Binds the fragment's swipe layout and RecyclerView fields by view id, and clears them again on
 * unbind.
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

public class WorksLatestFragment_ViewBinding implements Unbinder {
  private WorksLatestFragment target;

  @UiThread
  public WorksLatestFragment_ViewBinding(WorksLatestFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'refreshLayout'", SwipeToLoadLayout.class);
    target.containerRv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'containerRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorksLatestFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.containerRv = null;
  }
}
