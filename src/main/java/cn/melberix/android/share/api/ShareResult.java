package cn.melberix.android.share.api;

/**
 * 分享结果回调: the senders (WechatActivity, QqShare) report each share with a text to show.
 */
public interface ShareResult {

    void onSuccess(String text);

    void onError(String text);

    void onCancel(String text);
}
