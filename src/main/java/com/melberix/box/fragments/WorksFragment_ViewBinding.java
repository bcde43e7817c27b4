/*
 * Finds a WorksFragment's refresh layout, list and loading view by id and assigns them to the
 * fragment's fields. Required lookups make a missing id or wrong view type fail at bind time.
 * unbind clears those fields once and throws if it is called again.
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

public class WorksFragment_ViewBinding implements Unbinder {
  private WorksFragment bindingTarget;

  @UiThread
  public WorksFragment_ViewBinding(WorksFragment target, View source) {
    this.bindingTarget = target;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'refreshLayout'", SwipeToLoadLayout.class);
    target.containerRv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'containerRv'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorksFragment target = this.bindingTarget;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the target first is what makes a repeated unbind throw.
    this.bindingTarget = null;
    target.refreshLayout = null;
    target.containerRv = null;
    target.mLoadingView = null;
  }
}
