package com.melberix.box.module.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.melberix.box.view.PassWordEdittext;

class Login_Register$8 implements PassWordEdittext.DrawableRightListener {
  final Login_Register owner;

  Login_Register$8(Login_Register owner) {
    this.owner = owner;
  }

  @Override
  public void onDrawableRightClick() {
    // The branch reads the state before it is flipped below, so the drawable and masking match the
    // new visibility.
    if (!owner.isPasswordShown) {
      //当前隐藏时，显示密码
      owner.passwordEdit.setCompoundDrawables(null, null, owner.eyeOpenDrawable, null);
      owner.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod
        .getInstance());
    } else {
      //否则隐藏密码
      owner.passwordEdit.setCompoundDrawables(null, null, owner.eyeClosedDrawable, null);
      owner.passwordEdit.setTransformationMethod(PasswordTransformationMethod
        .getInstance());
    }
    owner.isPasswordShown = !owner.isPasswordShown;
    //光标置于末尾
    owner.passwordEdit.setSelection(owner.passwordEdit.length());
  }
}
