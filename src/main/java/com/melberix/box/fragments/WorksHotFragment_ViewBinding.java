/*
 * Binds refreshLayout and containerRv from the inflated view when constructed and nulls them in
 * unbind. Each lookup fails at once if its id is absent or of another type. After unbind the
 * fragment's code must not touch these fields, and a second unbind throws IllegalStateException.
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

public class WorksHotFragment_ViewBinding implements Unbinder {
  private WorksHotFragment target;

  @UiThread
  public WorksHotFragment_ViewBinding(WorksHotFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'refreshLayout'", SwipeToLoadLayout.class);
    target.containerRv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'containerRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorksHotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.containerRv = null;
  }
}
