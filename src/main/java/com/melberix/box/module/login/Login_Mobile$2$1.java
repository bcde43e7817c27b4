package com.melberix.box.module.login;

import android.text.TextUtils;

import com.melberix.android.common.utils.Toasts;
import com.melberix.box.database.DatabaseManager;
import com.melberix.box.http.core.ErrorCodeTips;
import com.melberix.box.model.RegisterInfoRecord;
import com.melberix.common.login.bean.LoginResultVO;
import com.melberix.common.login.bean.UserInfoVO;
import com.melberix.common.login.callback.LoginCallback;

/**
 * Result callback for password login: success stores the user, failure shows a tip.
 */
class Login_Mobile$2$1 implements LoginCallback {
  final Login_Mobile$2 this$1;

  Login_Mobile$2$1(Login_Mobile$2 this$1) {
    this.this$1 = this$1;
  }

  @Override
  public void onSuccess(Object result) {
    // The result is cast to LoginResultVO; its user_info fills the stored record.
    this$1.this$0.loginResult = (LoginResultVO) result;
    final UserInfoVO userInfo = this$1.this$0.loginResult.getUser_info();
    // 登陆成功之后保存信息到数据库
    RegisterInfoRecord mRecord = new RegisterInfoRecord();
    mRecord.setUserId(String.valueOf(userInfo.getId()));
    mRecord.setNickname(userInfo.getNickname());
    // No teacher avatar is stored for this login.
    mRecord.setTeacherHead(null);
    mRecord.setUserHead(userInfo.getAvatar_url());
    DatabaseManager.getInstance().insertRegisterInfo(mRecord);
    this$1.this$0.saveLoginResult();
    this$1.this$0.requestUserInfo();
  }

  @Override
  public void onFailure(String code, String message) {
    String msg = null;
    // Falls back to a generic message when the code has no known tip.
    if (TextUtils.isEmpty(ErrorCodeTips.getInstance().getTip(code))) {
      msg = "登录失败。";
    } else {
      msg = ErrorCodeTips.getInstance().getTip(code);
    }
    Toasts.shortWarn(this$1.this$0.getContext(), msg);
  }
}
