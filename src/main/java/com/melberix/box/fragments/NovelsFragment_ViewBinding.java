/*
 * Binds the fragment's RecyclerView field to the container_rv view in the constructor and clears
 * it in unbind; the lookup fails at once if the view is absent or of another type, and a second
 * unbind throws because target is already null.
 */
package com.melberix.box.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melberix.box.R;

public class NovelsFragment_ViewBinding implements Unbinder {
  private NovelsFragment target;

  @UiThread
  public NovelsFragment_ViewBinding(NovelsFragment target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container_rv, "field 'container'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
