/*
 * Static helpers that return fixed app constants such as host names, channel, app key, file
 * provider authority and a 12 second timeout. They also give small checks and formatters for URLs,
 * file sizes, counts, lists and list scroll position. The API base URL is read once when the class
 * is initialised and used for URL matching.
 */
package com.melberix.box.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;

import com.melberix.box.http.ApiModule;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Common utils.
 */
public class CommonUtils {

  /**
   * Captured at class initialisation; isApiUrl compares against this value, not a fresh call.
   */
  private static final String baseUrl = ApiModule.baseUrl();

  public static String getHostName() {
    return "app.example";
  }

  public static String getStage3dName() {
    return "stage_3d";
  }

  /**
   * Plain substring test, so a null uri throws NullPointerException.
   */
  public static boolean isBoxPeUrl(String uri) {
    return uri.contains("portal.example");
  }

  public static boolean isApiUrl(String uri) {
    return uri.contains(baseUrl);
  }

  public static int getTimeoutMillis() {
    return 12000;
  }

  /**
   * The installed app's version code, 0 when the package can't be read.
   */
  public static int getVersionCode(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      return 0;
    }
  }

  public static String getAppKey() {
    return "YOUR_APP_KEY";
  }

  public static String getChannelName() {
    return "xiaomi";
  }

  public static String getFileProviderAuthority() {
    return "com.melberix.box.fileProvider";
  }

  public static String formatFileSize(long size) {
    // Bytes to megabytes with one decimal: 1572864 gives 1.5, returned as "1.5M".
    float num = size / (1024f * 1024f);
    DecimalFormat df = new DecimalFormat("0.0");
    return df.format(num) + "M";
  }

  public static String formatCount(long num) {
    String result;
    // Negatives become "0". Values above 9999 are divided by 10000 and floored to one decimal:
    // 12345 becomes 1.2345, then "1.2万", and 99999 gives "9.9万".
    if (num < 0) {
      result = "0";
    } else if (num > 9999) {
      DecimalFormat df = new DecimalFormat("#.0");
      df.setRoundingMode(RoundingMode.FLOOR);
      result = df.format(BigDecimal.valueOf(num, 4)) + "万";
    } else {
      result = num + "";
    }

    return result;
  }

  public static boolean isListEmpty(List<?> datas) {
    return datas == null || datas.size() <= 0;
  }

  public static String getClassIdKey(Class<?> t) {
    // Class.toString prefixes "class " or "interface ", so class Foo in package p gives "class
    // p.Fooid".
    return t + "id";
  }

  public static boolean isRecyclerViewAtTop(RecyclerView view) {
    // canScrollVertically(-1) is false when no further upward scroll is possible; a null view
    // counts as not at top.
    return view != null && !view.canScrollVertically(-1);
  }

}
