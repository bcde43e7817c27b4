/*
 * Connects a LoginPageActivity to its layout. It stores a switch button, an account input group, a
 * mobile input group, the phone and code inputs and the code text view in the activity's fields.
 * Clicks on the switch button, the code text, the login button and the back frame are routed to
 * switchPage(), getVerifyCode(), login() and back(). Those four views are kept here so unbind()
 * can detach their listeners after it clears the six activity fields.
 */
package com.melberix.box.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melberix.box.R;

public class LoginPageActivity_ViewBinding implements Unbinder {
  private LoginPageActivity target;

  private View switchView;

  private View codeView;

  private View loginView;

  private View backView;

  @UiThread
  public LoginPageActivity_ViewBinding(final LoginPageActivity target, View source) {
    this.target = target;

    View view;
    // The switch button is both stored in switchBtn and clickable. castView checks that the single
    // lookup returned a Button.
    view = Utils.findRequiredView(source, R.id.switch_btn, "field 'switchBtn' and method 'switchPage'");
    target.switchBtn = Utils.castView(view, R.id.switch_btn, "field 'switchBtn'", Button.class);
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchPage();
      }
    });
    // The account and mobile input groups are bound as plain LinearLayouts with no listener, so
    // only the activity's code acts on them.
    target.accountPage =
        Utils.findRequiredViewAsType(source, R.id.account_input, "field 'accountPage'", LinearLayout.class);
    target.mobilePage = Utils.findRequiredViewAsType(source, R.id.mobile_input, "field 'mobilePage'", LinearLayout.class);
    target.et_Phone = Utils.findRequiredViewAsType(source, R.id.et_InputPhone, "field 'et_Phone'", EditText.class);
    target.et_Code = Utils.findRequiredViewAsType(source, R.id.et_InputCode, "field 'et_Code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ActCode, "field 'tv_Code' and method 'getVerifyCode'");
    target.tv_Code = Utils.castView(view, R.id.tv_ActCode, "field 'tv_Code'", TextView.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    // The login button and the back frame get listeners only, with no activity field.
    view = Utils.findRequiredView(source, R.id.bt_Login, "method 'login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    // The back action is bound to back_frame rather than to an image, so taps on that frame view
    // call back().
    view = Utils.findRequiredView(source, R.id.back_frame, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind() finds target null and throws at the check above.
    this.target = null;

    target.switchBtn = null;
    target.accountPage = null;
    target.mobilePage = null;
    target.et_Phone = null;
    target.et_Code = null;
    target.tv_Code = null;

    // Each of the four stored views has its listener removed before the reference is dropped. The
    // views the activity owns were already nulled above.
    switchView.setOnClickListener(null);
    switchView = null;
    codeView.setOnClickListener(null);
    codeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
