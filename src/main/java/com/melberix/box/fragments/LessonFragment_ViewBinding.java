/*
 * Binds the fragment's RecyclerView field from the inflated layout and clears it again in unbind,
 * which throws if it is called a second time. The lookup fails loudly when container_rv is missing
 * or is not a RecyclerView.
 */
package com.melberix.box.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melberix.box.R;

public class LessonFragment_ViewBinding implements Unbinder {
  private LessonFragment target;

  @UiThread
  public LessonFragment_ViewBinding(LessonFragment target, View source) {
    this.target = target;

    target.containerRv = Utils.findRequiredViewAsType(source, R.id.container_rv, "field 'containerRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerRv = null;
  }
}
