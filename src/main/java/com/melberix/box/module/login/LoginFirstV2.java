package com.melberix.box.module.login;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.melberix.box.BaseApplication;
import com.melberix.box.R;
import com.melberix.box.di.component.AppComponent;
import com.melberix.box.module.base.CmBaseActivity;

/**
 * Entry screen that leads to registration or to LoginPageActivity.
 */
public class LoginFirstV2 extends CmBaseActivity {
  @Override protected int contentViewId() {
    return R.layout.login_first_v2;
  }

  @Override protected void injectComponent(AppComponent component) {
    super.injectComponent(component);
    getActivityComponent(component).inject(this);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registers with the application's activity list after the base onCreate has run.
    BaseApplication.getInstance().addActivity(this);
  }

  @OnClick(R.id.back)
  void back() {
    finish();
  }

  @OnClick(R.id.register)
  void goRegister() {
    Intent intent = new Intent(this, Login_Register.class);
    startActivity(intent);
  }

  @OnClick(R.id.login)
  void goLogin() {
    Intent intent = new Intent(this, LoginPageActivity.class);
    startActivity(intent);
  }
}
