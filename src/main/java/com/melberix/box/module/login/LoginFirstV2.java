/*
 * Shows the first login screen, whose buttons close it or open Login_Register or
 * LoginPageActivity. On create it registers itself with the application object. On each resume it
 * finishes itself once AccountManager reports a logged-in user, so coming back from a successful
 * login skips it.
 */
package com.melberix.box.module.login;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.melberix.box.BaseApplication;
import com.melberix.box.R;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.module.base.CmBaseActivity;

public class LoginFirstV2 extends CmBaseActivity {
  @Override protected int contentViewId() {
    return R.layout.login_first_v2;
  }

  @Override protected void setupComponent(CmAppComponent appComponent) {
    createComponent(appComponent).inject(this);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    BaseApplication.getInstance().addActivity(this);
  }

  @Override protected void onResume() {
    super.onResume();
    // A login finished on the screens opened from here closes this one too.
    if (AccountManager.getInstance().isLoggedIn()) {
      finish();
    }
  }

  @OnClick(R.id.back)
  void back() {
    finish();
  }

  @OnClick(R.id.register)
  void goRegister() {
    // No intent flags are set, so this screen stays below the opened one and its onResume check
    // runs when the user returns.
    Intent intent = new Intent(this, Login_Register.class);
    startActivity(intent);
  }

  @OnClick(R.id.login)
  void goLogin() {
    Intent intent = new Intent(this, LoginPageActivity.class);
    startActivity(intent);
  }
}
