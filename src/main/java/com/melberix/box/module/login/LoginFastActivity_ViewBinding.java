/*
 * Connects a LoginFastActivity to its layout. It stores the phone and code inputs and two text
 * views in the activity's fields, and routes clicks on the code text, the toolbar text and the
 * next button to getVerifyCode(), register() and login(). Each clickable view is also kept here so
 * unbind() can detach its listener after clearing the activity's fields.
 */
package com.melberix.box.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melberix.box.R;

public class LoginFastActivity_ViewBinding implements Unbinder {
  private LoginFastActivity target;

  private View codeView;

  private View registerView;

  private View loginView;

  @UiThread
  public LoginFastActivity_ViewBinding(final LoginFastActivity target, View source) {
    this.target = target;

    View view;
    target.et_Phone = Utils.findRequiredViewAsType(source, R.id.et_InputPhone, "field 'et_Phone'", EditText.class);
    target.et_Code = Utils.findRequiredViewAsType(source, R.id.et_InputCode, "field 'et_Code'", EditText.class);
    // The code text view is both a field and a click target. One findRequiredView lookup serves
    // both, and castView then checks that it is a TextView before storing it.
    view = Utils.findRequiredView(source, R.id.tv_ActCode, "field 'tv_Code' and method 'getVerifyCode'");
    target.tv_Code = Utils.castView(view, R.id.tv_ActCode, "field 'tv_Code'", TextView.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    // The toolbar's right-hand text works the same way: one lookup fills registerTv and also gets
    // the register() listener.
    view = Utils.findRequiredView(source, R.id.toolbar_right_tv, "field 'registerTv' and method 'register'");
    target.registerTv = Utils.castView(view, R.id.toolbar_right_tv, "field 'registerTv'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    // The next button only gets a listener, so the activity holds no reference to it.
    view = Utils.findRequiredView(source, R.id.bt_Login_Next, "method 'login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFastActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here means a repeated unbind() hits the check above and throws.
    this.target = null;

    target.et_Phone = null;
    target.et_Code = null;
    target.tv_Code = null;
    target.registerTv = null;

    // All three listeners are detached, including the one on the login button, which the activity
    // never stored.
    codeView.setOnClickListener(null);
    codeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
