/*
 * Shares a web link to QQ friends or QQ Zone through the Tencent SDK and relays the outcome to a
 * ShareResult. share checks that QQ is installed and picks the friend or Zone path from the media
 * type. Each path builds a parameter bundle and stores a new QqShareListener in a field. The host
 * must forward its activity result through onActivityResult so the SDK can deliver the outcome to
 * that latest listener.
 */
package cn.melberix.android.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.melberix.android.share.api.ShareHandler;
import cn.melberix.android.share.api.ShareInfo;
import cn.melberix.android.share.api.ShareResult;
import cn.melberix.android.share.bean.ShareConfig;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class QqShare implements ShareHandler {

  private Activity activity;
  private Tencent tencent;
  private QqShareListener listener;

  public QqShare(Activity activity) {
    // An empty QQ id in ShareConfig stops construction, so ShareManager's builder must have set it
    // first.
    if (TextUtils.isEmpty(ShareConfig.qqId)) {
      throw new NullPointerException("QQId is null!");
    }
    this.activity = activity;
    tencent = Tencent.createInstance(ShareConfig.qqId, this.activity);
  }

  @Override
  public void share(ShareInfo ishareInfo, ShareResult ishareResult) {
    if (!tencent.isQQInstalled(activity)) {
      if (ishareResult != null) {
        ishareResult.onError("您的设备尚未安装QQ");
      }
    } else {
      // Media other than QQ and QQZONE sends nothing and never calls the result.
      switch (ishareInfo.getMedia()) {
        case QQ:
          shareToQQ(ishareInfo, ishareResult);
          break;
        case QQZONE:
          shareToQzone(ishareInfo, ishareResult);
          break;
        default:
          break;
      }
    }

  }

  /**
   * QQ好友
   */
  private void shareToQQ(ShareInfo info, ShareResult ishareResult) {
    Bundle params = new Bundle();
    // Replacing the field means only the most recent share receives the forwarded activity result.
    listener = new QqShareListener(ishareResult);
    params.putInt("req_type", 1);
    params.putString("title", info.getTitle());
    params.putString("targetUrl", info.getTargetUrl());
    params.putString("summary", info.getSummary());
    params.putString("imageUrl", info.getImageUrl());
    tencent.shareToQQ(activity, params, listener);
  }

  /**
   * QQ空间
   */
  private void shareToQzone(ShareInfo info, ShareResult ishareResult) {
    Bundle params = new Bundle();
    listener = new QqShareListener(ishareResult);
    params.putInt("req_type", 1);
    params.putString("title", info.getTitle());
    params.putString("targetUrl", info.getTargetUrl());
    params.putString("summary", info.getSummary());
    // The Zone call takes the image as a list, here holding the single image URL, while the friend
    // call takes a plain string.
    ArrayList<String> mList = new ArrayList<>();
    mList.add(info.getImageUrl());
    params.putStringArrayList("imageUrl", mList);
    tencent.shareToQzone(activity, params, listener);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (tencent != null) {
      Tencent.onActivityResultData(requestCode, resultCode, data, listener);
    }
  }

  @Override
  public void cancel() {

    // Only drops the activity reference; a share already handed to the SDK is not withdrawn.
    activity = null;
  }

  class QqShareListener implements IUiListener {

    private ShareResult result;

    public QqShareListener(ShareResult result) {
      this.result = result;
    }

    @Override
    public void onComplete(Object o) {
      if (result != null) {
        result.onSuccess("分享成功");
      }
    }

    @Override
    public void onError(UiError uiError) {
      if (result != null) {
        result.onError("分享失败");
      }
    }

    @Override
    public void onCancel() {
      if (result != null) {
        result.onCancel("分享取消");
      }
    }
  }

}
