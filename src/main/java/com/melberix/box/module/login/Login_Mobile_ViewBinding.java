/*
 * Connects a Login_Mobile screen to its inflated layout: the toolbar's right text view is stored
 * in target.registerTv, and its clicks call register(). unbind() undoes both steps exactly once,
 * nulling the field and detaching the listener.
 */
package com.melberix.box.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melberix.box.R;

public class Login_Mobile_ViewBinding implements Unbinder {
  private Login_Mobile target;

  private View viewToolbarRightTv;

  @UiThread
  public Login_Mobile_ViewBinding(final Login_Mobile target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source lacks this id, so a layout missing toolbar_right_tv
    // fails during binding instead of leaving registerTv null.
    view = Utils.findRequiredView(source, R.id.toolbar_right_tv, "field 'registerTv' and method 'register'");
    target.registerTv = Utils.castView(view, R.id.toolbar_right_tv, "field 'registerTv'", TextView.class);
    viewToolbarRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Login_Mobile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerTv = null;

    viewToolbarRightTv.setOnClickListener(null);
    viewToolbarRightTv = null;
  }
}
