package com.melberix.box.module.login;

import android.text.Editable;
import android.text.TextWatcher;

class Login_Register$1 implements TextWatcher {
  final Login_Register owner;

  Login_Register$1(Login_Register owner) {
    this.owner = owner;
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  /**
   * Fires when text is removed starting at index 10, the eleventh character, while no countdown
   * runs and the code button is on. It then turns the button off.
   */
  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (start == 10 && before > 0 && !(owner.isCounting) && owner.isCodeEnabled){
      owner. codeButton.setEnabled(false);
     owner.codeButton.setAlpha(0.3f);
     owner.codeStateHelper.refresh();
     owner. submitStateHelper.refresh();
      owner.isCodeEnabled = false;
    }
  }

  @Override public void afterTextChanged(Editable s) {}
}
