package com.melberix.box.module.share;

import android.app.Activity;
import android.content.Intent;

import cn.melberix.android.share.ShareManager;
import cn.melberix.android.share.api.ShareInfo;
import cn.melberix.android.share.api.ShareResult;

/**
 * 封装分享的库
 */

public class ShareHelper {

    /**
     * 初始化
     */
    public static void initShareSdk() {
        // This registers the QQ and WeChat app IDs and initialises ShareManager. Run it before any
        // call to shareTo.
        ShareManager.getConfig().setQqAppId("YOUR_QQ_APP_ID")
                .setWechatAppId("YOUR_WECHAT_APP_ID").init();
    }

    /**
     * 分享
     * @param activity 上下文
     * @param item 分享的内容
     * @param result 成功/失败的回调
     */
    public static void shareTo(Activity activity, ShareInfo item, ShareResult result) {
        ShareManager.share(activity, item, result);
    }

    /**
     * 释放
     */
    public static void release() {
        // ShareDialog.releaseShare routes here.
        ShareManager.release();
    }

    /**
     * onActivityResult 的回调
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host activity forwards its onActivityResult here so that ShareManager receives
        // results returned to that activity.
        ShareManager.onActivityResult(requestCode, resultCode, data);
    }
}
