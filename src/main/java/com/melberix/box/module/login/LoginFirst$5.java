package com.melberix.box.module.login;

import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ auth handler: success logs in with the access token; error and cancel hide the progress
 * indicator.
 */
class LoginFirst$5 extends LoginFirst.QqAuthListener {
  final LoginFirst this$0;

  LoginFirst$5(LoginFirst this$0) {
    this$0.super();
    this.this$0 = this$0;
  }

  @Override
  protected void onComplete(JSONObject values) {
    try {
      final String token = values.getString("access_token");
      this.this$0.loginByQq(token);
    } catch (Throwable ignored) {
      // ignored
    }
  }

  @Override
  public void onError(UiError e) {
    super.onError(e);
    this.this$0.progressHelper.dismissProgress();
  }

  @Override
  public void onCancel() {
    super.onCancel();
    this.this$0.progressHelper.dismissProgress();
  }
}
