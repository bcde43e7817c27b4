package cn.melberix.android.share.bean;

import cn.melberix.android.share.api.ShareInfo;

/**
 * A share filled field by field: text is the summary and linkUrl the target.
 */
public class ShareParams implements ShareInfo {
  public ShareMedia mediaType;
  public String title;
  public String text;
  public String imageUrl;
  public String linkUrl;

  public ShareParams() {
  }

  @Override
  public ShareMedia getMedia() {
    return mediaType;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getTargetUrl() {
    return linkUrl;
  }

  @Override
  public String getSummary() {
    return text;
  }

  @Override
  public String getImageUrl() {
    return imageUrl;
  }
}
