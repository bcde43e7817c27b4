/*
 * Wires Mine_setActivity's settings rows. Four TextViews are stored in fields and also routed to
 * the activity's single onClick(View); a fifth, mCurView, is only stored. Each clickable view is
 * also kept in a private field of this binding, because unbind nulls the activity's fields first
 * and could not reach the views through them afterwards. The constructor needs the layout to exist
 * under source, and unbind undoes the binding exactly once.
 */
package com.melberix.box.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melberix.box.R;

public class Mine_setActivity_ViewBinding implements Unbinder {
  private Mine_setActivity target;

  private View cacheClickView;

  private View baseClickView;

  private View prewClickView;

  private View testClickView;

  @UiThread
  public Mine_setActivity_ViewBinding(final Mine_setActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fetches the view untyped so that one reference serves both the typed field
    // and the listener; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_cache, "field 'cacheView' and method 'onClick'");
    target.cacheView = Utils.castView(view, R.id.tv_cache, "field 'cacheView'", TextView.class);
    cacheClickView = view;
    // All four listeners pass the clicked view to the same onClick, so the activity has to tell
    // the rows apart by the view it receives. DebouncingOnClickListener filters rapid repeat
    // clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_base, "field 'baseView' and method 'onClick'");
    target.baseView = Utils.castView(view, R.id.tv_base, "field 'baseView'", TextView.class);
    baseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prew, "field 'prewView' and method 'onClick'");
    target.prewView = Utils.castView(view, R.id.tv_prew, "field 'prewView'", TextView.class);
    prewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_test, "field 'testView' and method 'onClick'");
    target.testView = Utils.castView(view, R.id.tv_test, "field 'testView'", TextView.class);
    testClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mCurView has no click handler, so it has no private reference here and no listener to remove
    // in unbind.
    target.mCurView = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'mCurView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Mine_setActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cacheView = null;
    target.baseView = null;
    target.prewView = null;
    target.testView = null;
    target.mCurView = null;

    // Removing the listeners drops the anonymous classes that hold the final target, so these
    // views no longer keep the activity reachable.
    cacheClickView.setOnClickListener(null);
    cacheClickView = null;
    baseClickView.setOnClickListener(null);
    baseClickView = null;
    prewClickView.setOnClickListener(null);
    prewClickView = null;
    testClickView.setOnClickListener(null);
    testClickView = null;
  }
}
