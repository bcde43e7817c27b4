package com.melberix.box.module.login;

import com.melberix.box.view.PassWordEdittext;

class Login_info$1 implements PassWordEdittext.DrawableRightListener {
  final Login_info owner;

  Login_info$1(Login_info myLogin_info) {
    owner = myLogin_info;
  }

  @Override
  public void onDrawableRightClick() {
    owner.clearInput();
  }
}
