/*
 * Wraps ShareManager for the app. Static methods configure the library, send a ShareInfo, cancel
 * pending work and forward Activity results. An instance bound to one Activity builds ShareParams
 * titled with the app name and reports each outcome as a short toast. The WeChat overload sets the
 * static ShareConfig.thumbResId before delegating to the general share method.
 */
package com.melberix.box.module.share;

import android.app.Activity;
import android.content.Intent;

import cn.melberix.android.share.ShareManager;
import cn.melberix.android.share.api.ShareInfo;
import cn.melberix.android.share.api.ShareResult;
import cn.melberix.android.share.bean.ShareConfig;
import cn.melberix.android.share.bean.ShareMedia;
import cn.melberix.android.share.bean.ShareParams;

import com.melberix.android.common.utils.Toasts;
import com.melberix.box.R;

/**
 * 封装分享的库
 */

public class ShareHelper {

    private final Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 分享一个链接到微信
     * @param thumbResId 没有图片时的缩略图
     * @param type 0 分享给微信好友，1 分享到朋友圈
     */
    public void share(int thumbResId, String text, String imageUrl, String linkUrl, int type) {
        // ShareConfig.thumbResId is static, so this thumbnail stays in effect for later shares,
        // including ones from ShareDialog, until it is set again.
        ShareConfig.thumbResId = thumbResId;
        // type 1 selects WECHATCIRCLE; any other value, such as 0 or 2, selects WECHAT.
        share(text, imageUrl, linkUrl, type == 1 ? ShareMedia.WECHATCIRCLE : ShareMedia.WECHAT);
    }

    /**
     * 分享一个链接到指定的平台（QQ、QQ空间、微信）
     */
    public void share(String text, String imageUrl, String linkUrl, ShareMedia media) {
        ShareParams params = new ShareParams();
        params.mediaType = media;
        // The title is always the app name; the caller supplies only the text, image and link.
        params.title = activity.getString(R.string.app_name);
        params.text = text;
        params.imageUrl = imageUrl;
        params.linkUrl = linkUrl;
        shareTo(activity, params, new ShareResult() {
            @Override
            public void onFailed(String text) {
                Toasts.shortNormal(activity, text);
            }

            @Override
            public void onCompleted(String text) {
                Toasts.shortNormal(activity, text);
            }

            @Override
            public void onCancelled(String text) {
                Toasts.shortNormal(activity, text);
            }
        });
    }

    /**
     * 初始化
     */
    public static void initShareSdk() {
        // Builds the ShareManager configuration from the QQ and WeChat app ids and the default
        // share_thumb drawable.
        ShareManager.builder().setQqId("YOUR_QQ_APP_ID")
                .setWechatId("YOUR_WECHAT_APP_ID").setThumbResId(R.drawable.share_thumb).build();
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
        // cancelAll is a static ShareManager call that is not tied to any one Activity or dialog.
        ShareManager.cancelAll();
    }

    /**
     * onActivityResult 的回调
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ShareDialog.onActivityResult delegates here, passing the request code, result code and
        // data through unchanged.
        ShareManager.onActivityResult(requestCode, resultCode, data);
    }
}
