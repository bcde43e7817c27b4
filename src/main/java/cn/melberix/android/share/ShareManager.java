/*
 * Entry point for sharing. The builder copies the QQ id, the WeChat id and the thumbnail resource
 * into static ShareConfig. share creates a fresh handler for the chosen media and starts it. The
 * current share's handlers are held in a static list so that cancelAll and onActivityResult can
 * reach them, and each share call discards the previous list.
 */
package cn.melberix.android.share;

import android.app.Activity;
import android.content.Intent;

import cn.melberix.android.account.util.WechatManager;
import cn.melberix.android.share.api.ShareHandler;
import cn.melberix.android.share.api.ShareInfo;
import cn.melberix.android.share.api.ShareResult;
import cn.melberix.android.share.bean.ShareConfig;

import java.util.ArrayList;
import java.util.List;

public class ShareManager {

  private static List<ShareHandler> shareTargets;

  /**
   * Building has an effect only through these static writes; the returned instance holds no other
   * state.
   */
  private ShareManager(ShareBuilder builder) {
    ShareConfig.qqId = builder.qqId;
    ShareConfig.wechatId = builder.wechatId;
    ShareConfig.thumbResId = builder.thumbResId;
  }

  /**
   * Execute share action
   *
   * @param activity must do not null
   * @param ishareInfo share info,must do not null
   * @param ishareResult the result of share ,must do not null
   */
  public static void share(Activity activity, ShareInfo ishareInfo, ShareResult ishareResult) {
    if (shareTargets != null) {
      shareTargets.clear();
      shareTargets = null;
    }
    shareTargets = new ArrayList<>();
    switch (ishareInfo.getMedia()) {
      case WECHAT:
      case WECHATCIRCLE:
        ShareHandler wechatShare = new WechatShare(activity);
        wechatShare.share(ishareInfo, ishareResult);
        // Registered so the WeChat callback activity can report the outcome; WechatShare sends its
        // request from an async task, so the reply arrives after this line has run.
        WechatManager.getInstance().setIshareResult(ishareResult);
        shareTargets.add(wechatShare);
        break;
      case QQ:
      case QQZONE:
        ShareHandler qqShare = new QqShare(activity);
        qqShare.share(ishareInfo, ishareResult);
        shareTargets.add(qqShare);
        break;
      // Unknown media leaves the list empty and the result uncalled.
      default:
        break;
    }
  }

  public static void cancelAll() {
    // Cancels the handlers but keeps them in the list until the next share replaces it.
    if (shareTargets != null) {
      for (ShareHandler ishare : shareTargets) {
        if (ishare != null) {
          ishare.cancel();
        }
      }
    }
  }


  /**
   * do the onActivityResult of target items
   */
  public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Of the handlers this class creates, only QqShare acts on this; the host activity must call
    // it from its own onActivityResult.
    if (shareTargets != null) {
      for (ShareHandler ishare : shareTargets) {
        if (ishare != null) {
          ishare.onActivityResult(requestCode, resultCode, data);
        }
      }
    }
  }

  public static class ShareBuilder {

    private String wechatId;
    private String qqId;
    private int thumbResId;

    public ShareBuilder setQqId(String QQId) {
      this.qqId = QQId;
      return this;
    }

    public ShareBuilder setWechatId(String wechatId) {
      this.wechatId = wechatId;
      return this;
    }

    public ShareBuilder setThumbResId(int thumbResId) {
      this.thumbResId = thumbResId;
      return this;
    }

    public ShareManager build() {
      return new ShareManager(this);
    }
  }

  public static ShareBuilder builder() {
    return new ShareBuilder();
  }

}
