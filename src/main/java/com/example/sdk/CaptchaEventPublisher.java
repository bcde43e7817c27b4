/*
 * Broadcasts captcha progress as plain string events on EventBus's default bus. Subscribers can
 * tell the stages apart only by the string value, so these literals must match what receivers
 * compare against.
 */
package com.example.sdk;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

/**
 * 封装事件通知器EventBus的方法
 */

public class CaptchaEventPublisher {
    public void postStart () {
        EventBus.getDefault().post("start");                    // 发送验证开始的标志
    }

    public void postStartScanning () {
        EventBus.getDefault().post("startscanning");            // 发送正在验证的标志
    }

    public void postStartFinish () {
        EventBus.getDefault().post("startfinish");              // 发送验证结束的标志
    }

    /**
     * Calls GeetestHandler's onVerifySuccess before posting, so that handler runs before the
     * "startsuccess" event is posted.
     */
    public void notifySuccess (Context context) {
        GeetestHandler.getInstance(context).onVerifySuccess();
        EventBus.getDefault().post("startsuccess");             // 通知验证成功
    }

    public void postStartDowntime () {
        EventBus.getDefault().post("startdowntime");            // 通知极验宕机
    }

    public void postStartClose () {
        EventBus.getDefault().post("startclose");
    }

    public void postStartError () {
        EventBus.getDefault().post("starterror");
    }

    public void postHaveLogo () {
        EventBus.getDefault().post("havelogo");
    }

    public void postNoLogo () {
        EventBus.getDefault().post("nologo");
    }
}
