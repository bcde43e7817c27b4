package com.melberix.box.module.login;

import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ auth handler: success logs in with the access token; error and cancel hide the progress
 * indicator.
 */
class LoginFirst$5 extends LoginFirst.QqAuthListener {
  // Not named this$0: the compiler keeps that name for the outer instance of the inner superclass.
  final LoginFirst owner;

  LoginFirst$5(LoginFirst owner) {
    owner.super();
    this.owner = owner;
  }

  @Override
  protected void onComplete(JSONObject values) {
    try {
      final String token = values.getString("access_token");
      this.owner.loginByQq(token);
    } catch (Throwable ignored) {
      this.owner.progressHelper.dismissProgress();
    }
  }

  @Override
  public void onError(UiError e) {
    super.onError(e);
    this.owner.progressHelper.dismissProgress();
  }

  @Override
  public void onCancel() {
    super.onCancel();
    this.owner.progressHelper.dismissProgress();
  }
}
