package cn.melberix.android.share.bean;

/**
 * The app ids of the share targets and the thumbnail used when a share has no image; set by
 * ShareManager's builder.
 */
public class ShareConfig {
  public static String qqId;
  public static String wechatId;
  public static int thumbResId;
}
