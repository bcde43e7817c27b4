package cn.melberix.android.share.api;

import android.content.Intent;

/**
 * One share target (WeChat, QQ): sends a ShareInfo and reports through the ShareResult.
 */
public interface ShareHandler {

  void share(ShareInfo ishareInfo, ShareResult ishareResult);

  void onActivityResult(int requestCode, int resultCode, Intent data);

  void cancel();
}
