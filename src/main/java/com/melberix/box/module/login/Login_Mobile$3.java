package com.melberix.box.module.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.melberix.box.view.PassWordEdittext.DrawableRightListener;

class Login_Mobile$3 implements DrawableRightListener {
  final Login_Mobile this$0;

  Login_Mobile$3(Login_Mobile this$0) {
    this.this$0 = this$0;
  }

  @Override
  public void onDrawableRightClick() {
    if (!this.this$0.passwordHidden) {
      this.this$0.passwordInput.setCompoundDrawables(null, null, this.this$0.eyesDrawable, null);
      this.this$0.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    } else {
      this.this$0.passwordInput.setCompoundDrawables(null, null, this.this$0.eyesOffDrawable, null);
      this.this$0.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
    this.this$0.passwordHidden = !this.this$0.passwordHidden;
    // Puts the cursor at the end, since changing the transformation can reset the cursor.
    this.this$0.passwordInput.setSelection(this.this$0.passwordInput.length());
  }
}
