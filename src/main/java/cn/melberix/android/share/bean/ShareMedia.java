package cn.melberix.android.share.bean;

/**
 * The share targets: a WeChat chat, WeChat Moments, a QQ chat, Qzone.
 */
public enum ShareMedia {
  WECHAT, WECHATCIRCLE, QQ, QQZONE
}
