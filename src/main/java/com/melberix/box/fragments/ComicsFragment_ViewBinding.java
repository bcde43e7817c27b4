/*
 * Binds the fragment's container field to the container_rv RecyclerView in the given view, and
 * clears it again on unbind.
 */
package com.melberix.box.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melberix.box.R;

public class ComicsFragment_ViewBinding implements Unbinder {
  private ComicsFragment target;

  @UiThread
  public ComicsFragment_ViewBinding(ComicsFragment target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container_rv, "field 'container'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComicsFragment target = this.target;
    // A second unbind fails at once, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
