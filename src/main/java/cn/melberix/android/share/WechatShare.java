/*
 * Shares a web page to a WeChat chat or to the WeChat timeline, with a thumbnail fetched from the
 * share's image URL. share checks that WeChat is installed and new enough, then starts a
 * WebpageShareTask. The task builds the message on the main thread, downloads and scales the
 * thumbnail in the background, shrinks it to JPEG under 32 KB, and sends the request. Starting
 * another task or calling cancel stops the previous task, and cancel also drops the activity
 * reference.
 */
package cn.melberix.android.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.melberix.android.share.api.ShareHandler;
import cn.melberix.android.share.api.ShareInfo;
import cn.melberix.android.share.api.ShareResult;
import cn.melberix.android.share.bean.ShareConfig;
import cn.melberix.android.share.bean.ShareMedia;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

@NBSInstrumented
public class WechatShare implements ShareHandler {

  private IWXAPI api;
  private WebpageShareTask shareTask;
  private Activity activity;

  public WechatShare(Activity activity) {
    if (TextUtils.isEmpty(ShareConfig.wechatId)) {
      throw new NullPointerException("wechatId is null!");
    }
    this.activity = activity;
    api = WXAPIFactory.createWXAPI(this.activity, ShareConfig.wechatId);
  }

  @Override
  public void share(ShareInfo ishareInfo, ShareResult ishareResult) {
    if (!api.isWXAppInstalled()) {
      if (ishareResult != null) {
        ishareResult.onError("您的设备尚未安装微信");
      }
    } else if (api.getWXAppSupportAPI() < Build.MIN_SDK_INT) {
      // Build.MIN_SDK_INT is the SDK's own minimum; an older WeChat gets an error instead of a
      // request.
      if (ishareResult != null) {
        ishareResult.onError("您的微信版本太低，暂不支持分享");
      }
    } else {
      share(ishareInfo);
    }
  }

  private void share(ShareInfo ishareInfo) {
    // A cancelled AsyncTask skips onPostExecute, so the older task can no longer send its message.
    if (shareTask != null) {
      shareTask.cancel(true);
      shareTask = null;
    }
    shareTask = new WebpageShareTask(ishareInfo);
    shareTask.execute(ishareInfo.getImageUrl());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
  }

  private String truncateToByteLength(String result, int length) {
    byte[] bytes = result.getBytes();
    // Drops two characters per step until the byte length in the default charset is below the
    // limit, not equal to it; for 400 three-byte characters and a limit of 1024 it stops at 340
    // characters, or 1020 bytes.
    while (bytes.length >= length) {
      result = result.substring(0, result.length() - 2);
      bytes = result.getBytes();
    }
    return new String(bytes);
  }

  private Bitmap downloadThumb(String url) {
    Bitmap bitmap = null;
    InputStream in = null;
    try {
      in = new URL(url).openStream();
      // Any failure to open, read or decode leaves bitmap null and is only logged; the image is
      // forced to 120 by 120 pixels whatever its aspect ratio.
      bitmap = Bitmap.createScaledBitmap(
          NBSBitmapFactoryInstrumentation.decodeStream(in), 120, 120, true);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    // The field is read once because cancel may null it from the main thread while this runs in
    // the background; after cancel no fallback image is loaded.
    Activity current = activity;
    if (bitmap == null && current != null) {
      bitmap = NBSBitmapFactoryInstrumentation
          .decodeResource(current.getResources(), ShareConfig.thumbResId);
    }
    return bitmap;
  }

  private Bitmap compressToLimit(Bitmap image, int maxKB) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    int options = 100;
    image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
    // Lowers JPEG quality by 10 from 100 until the encoding fits; with maxKB 32 the bound is 32768
    // bytes. The result is decoded back to an RGB_565 bitmap for the next encoding step.
    while (baos.toByteArray().length > maxKB * 1024) {
      baos.reset();
      options -= 10;
      image.compress(Bitmap.CompressFormat.JPEG, options, baos);
    }
    ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
    BitmapFactory.Options options2 = new BitmapFactory.Options();
    options2.inPreferredConfig = Bitmap.Config.RGB_565;
    Bitmap bitmap = NBSBitmapFactoryInstrumentation
        .decodeStream(isBm, null, options2);
    return bitmap;
  }

  private byte[] toPngBytes(Bitmap bitmap, boolean recycle) {
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
    if (recycle) {
      bitmap.recycle();
    }
    byte[] result = output.toByteArray();
    try {
      output.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Encodes the bitmap as JPEG, lowering quality in steps of 10 until it fits maxKB, then recycles
   * it.
   */
  private byte[] toJpegBytes(Bitmap bitmap, int maxKB) {
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    int quality = 100;
    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
    // The quality floor of 0 ends the loop even if the size is still over the limit, so at most
    // ten re-encodes follow the first.
    while (output.size() > maxKB * 1024 && quality > 0) {
      output.reset();
      quality -= 10;
      bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
    }
    bitmap.recycle();
    return output.toByteArray();
  }

  private String buildTransaction(String type) {
    // The type is followed by the current time in milliseconds, so two requests in the same
    // millisecond get the same transaction.
    return (type == null) ? String.valueOf(System.currentTimeMillis())
        : type + System.currentTimeMillis();
  }

  @Override
  public void cancel() {
    if (shareTask != null) {
      shareTask.cancel(true);
      shareTask = null;
    }
    activity = null;
  }

  class WebpageShareTask extends AsyncTask<String, Void, Bitmap> {

    private WXMediaMessage message;
    private ShareInfo info;

    public WebpageShareTask(ShareInfo info) {
      this.info = info;
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      WXWebpageObject webpage = new WXWebpageObject();
      // Runs on the main thread before the download, so the message already has its URL, title and
      // a description under 1024 bytes when the thumbnail arrives.
      webpage.webpageUrl = info.getTargetUrl();
      message = new WXMediaMessage(webpage);
      message.title = info.getTitle();
      message.description = truncateToByteLength(info.getSummary(), 1024);
    }

    @Override
    protected Bitmap doInBackground(String... strings) {
      return downloadThumb(strings[0]);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
      super.onPostExecute(bitmap);
      // Back on the main thread. The JPEG-limited thumbnail is stored as JPEG bytes within the
      // same limit, and the intermediate bitmap is recycled.
      if (bitmap != null) {
        Bitmap thumbnail = compressToLimit(bitmap, 32);
        message.thumbData = toJpegBytes(thumbnail, 32);
      }
      // Without a thumbnail the message is still sent, just with no image data.
      SendMessageToWX.Req req = new SendMessageToWX.Req();
      req.transaction = buildTransaction("webpage");
      req.message = message;
      // WECHATCIRCLE goes to the timeline; every other media, including WECHAT, goes to a single
      // chat.
      req.scene = (info.getMedia() == ShareMedia.WECHATCIRCLE
          ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
      api.sendReq(req);
    }
  }
}
