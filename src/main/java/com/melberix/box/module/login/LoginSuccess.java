/*
 * Final step shared by the login and register screens. It sets the current UserBaseInfo from the
 * SDK's UserInfoVO, saves a UserBaseRecord built from the same object, reopens a waiting target
 * activity if ActivityJumper holds one, and then finishes the calling activity.
 */
package com.melberix.box.module.login;

import android.app.Activity;

import cn.melberix.android.account.bean.UserInfoVO;

import com.melberix.box.model.UserBaseRecord;
import com.melberix.box.pojo.UserBaseInfo;
import com.melberix.box.utils.ActivityJumper;

/**
 * 登录成功之后：记下用户并通知个人页刷新，回到要求登录的页面（它记在 ActivityJumper 里），关掉登录页面。
 */
class LoginSuccess {

  static void finish(Activity activity, UserInfoVO userInfo) {
    UserBaseInfo.setUser(UserBaseInfo.transformObject(userInfo));
    // 存下用户记录（启动页和作品页读它），并发出 ResetEvent
    UserBaseRecord record = new UserBaseRecord();
    // String.valueOf turns a numeric id such as 42 into the stored string "42".
    record.setId(String.valueOf(userInfo.getId()));
    record.setNickname(userInfo.getNickname());
    record.setAvatar(userInfo.getAvatar_url());
    record.setDescription(userInfo.getDescription());
    record.setReal_name(userInfo.getFullname());
    UserBaseRecord.login(record);
    ActivityJumper jumper = ActivityJumper.getInstance();
    if (jumper.hasTargetActivity()) {
      // 清掉目标页面之上的登录页面，目标页面带着 box_continue 接着做要求登录的事。
      jumper.startTargetActivity(activity);
      // The target is cleared after it is started, so a later login with no new target only
      // finishes its page.
      jumper.clearTargetActivity();
    }
    // The calling activity finishes on both paths, whether or not a target was started.
    activity.finish();
  }
}
