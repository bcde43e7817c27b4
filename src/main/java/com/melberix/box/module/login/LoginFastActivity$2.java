package com.melberix.box.module.login;

import android.text.Editable;
import android.text.TextWatcher;

class LoginFastActivity$2 implements TextWatcher {
  final LoginFastActivity this$0;

  LoginFastActivity$2(LoginFastActivity this$0) {
    this.this$0 = this$0;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Runs when an edit at index 10 (the eleventh character) removes text after a code was
    // requested and the countdown has ended; it resets the code state.
    if (start == 10 && before > 0 && !this.this$0.isCounting && this.this$0.codeRequested) {
      this.this$0.tv_Code.setEnabled(false);
      this.this$0.phoneInputWatcher.refresh();
      this.this$0.codeInputWatcher.refresh();
      this.this$0.codeRequested = false;
    }
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
