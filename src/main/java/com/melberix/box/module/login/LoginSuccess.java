package com.melberix.box.module.login;

import android.app.Activity;

import cn.melberix.android.account.bean.UserInfoVO;

import com.melberix.box.BaseApplication;
import com.melberix.box.events.ResetEvent;
import com.melberix.box.pojo.UserBaseInfo;
import com.melberix.box.utils.ActivityJumper;

/**
 * 登录成功之后：记下用户并通知个人页刷新，回到要求登录的页面（它记在 ActivityJumper 里），关掉登录页面。
 */
class LoginSuccess {

  static void finish(Activity activity, UserInfoVO userInfo) {
    UserBaseInfo.setUser(UserBaseInfo.transformObject(userInfo));
    BaseApplication.getInstance().getAppComponent().getEventBus().post(ResetEvent.create());
    ActivityJumper jumper = ActivityJumper.getInstance();
    if (jumper.hasTargetActivity()) {
      // 清掉目标页面之上的登录页面，目标页面带着 box_continue 接着做要求登录的事。
      jumper.startTargetActivity(activity);
      jumper.clearTargetActivity();
    }
    activity.finish();
  }
}
