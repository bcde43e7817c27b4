/*
 * Connects a WorkSearchTypesActivity to its layout. It binds the types list into typesRv and makes
 * the search row and back image call go2Search() and goBack() through debounced click listeners.
 * unbind() clears the field and both listeners, and throws if it is called twice.
 */
package com.melberix.box.module.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melberix.box.R;

public class WorkSearchTypesActivity_ViewBinding implements Unbinder {
  private WorkSearchTypesActivity target;

  private View searchView;

  private View backView;

  @UiThread
  public WorkSearchTypesActivity_ViewBinding(final WorkSearchTypesActivity target, View source) {
    this.target = target;

    View view;
    target.typesRv = Utils.findRequiredViewAsType(source, R.id.types_rv, "field 'typesRv'", RecyclerView.class);
    // The search row has no field in the activity and only gets a listener. The shared view local
    // is reused for the back image below, so the row is kept in searchView for unbind().
    view = Utils.findRequiredView(source, R.id.search_ll, "method 'go2Search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2Search();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'goBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkSearchTypesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typesRv = null;

    // Both listeners are removed before the references are dropped, so neither view keeps the
    // anonymous classes that capture the activity.
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
