/*
 * Connects three required views inside source to click methods on LoginFirstV2. Each view is kept
 * in a field so that unbind can remove its listener. unbind works only once: it sets target to
 * null, and a second call throws. The constructor is marked for the UI thread because it attaches
 * view listeners.
 */
package com.melberix.box.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melberix.box.R;

/**
 * Routes clicks on back, register and login to back(), goRegister() and goLogin().
 */
public class LoginFirstV2_ViewBinding implements Unbinder {
  private LoginFirstV2 target;

  private View backView;

  private View registerView;

  private View loginView;

  @UiThread
  public LoginFirstV2_ViewBinding(final LoginFirstV2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and the description string
    // names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    // A debouncing listener ignores a click that arrives before the previous one has been handled,
    // so a fast double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'goRegister'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'goLogin'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the view's reference to the anonymous class that captured
    // target; the view fields are then set to null too.
    backView.setOnClickListener(null);
    backView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
