package cn.melberix.android.share.api;

import cn.melberix.android.share.bean.ShareMedia;

/**
 * What is shared and where to.
 */
public interface ShareInfo {

  ShareMedia getMedia();

  String getTitle();

  String getTargetUrl();

  String getSummary();

  String getImageUrl();
}
