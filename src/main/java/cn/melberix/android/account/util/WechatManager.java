/*
 * Starts a WeChat sign-in by sending a SendAuth request through the WeChat SDK. It keeps, in one
 * shared instance, what the reply handler needs later: the auth and net listeners, the request
 * type, the bind-check flag, the share result and a random state token. wxRequest fills this state
 * and sends the request. The WeChat callback activity reads it back through the getters, compares
 * the returned state with getState, then calls clear. clear resets the listeners, the API handle
 * and the token, but leaves type, checkBind and the share result as they were.
 */
package cn.melberix.android.account.util;

import android.content.Context;
import android.text.TextUtils;

import cn.melberix.android.account.listener.AuthListener;
import cn.melberix.android.account.listener.NetResultListener;
import cn.melberix.android.share.api.ShareResult;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.SecureRandom;

public class WechatManager {

  /**
   * Volatile so the double-checked locking in getInstance hands other threads a fully built
   * instance.
   */
  private static volatile WechatManager mInstance;
  private static final SecureRandom RANDOM = new SecureRandom();
  private AuthListener mAuthListener;
  private String mState;

  public String getState() {
    return mState;
  }

  /**
   * Sixteen random bytes, each written as two lowercase hex digits, giving 32 characters; a byte
   * of -1 becomes 255 after the mask and prints as ff.
   */
  private static String newState() {
    byte[] bytes = new byte[16];
    RANDOM.nextBytes(bytes);
    StringBuilder sb = new StringBuilder(bytes.length * 2);
    for (byte b : bytes) {
      sb.append(String.format("%02x", b & 0xff));
    }
    return sb.toString();
  }
  private NetResultListener mNetResultListener;
  private ShareResult mIshareResult;

  public int getType() {
    return type;
  }

  private int type;

  public ShareResult getIshareResult() {
    return mIshareResult;
  }

  public void setIshareResult(ShareResult ishareResult) {
    this.mIshareResult = ishareResult;
  }

  private boolean checkBind;

  public NetResultListener getNetResultListener() {
    return mNetResultListener;
  }

  public boolean isCheckBind() {
    return checkBind;
  }

  public AuthListener getAuthListener() {
    return mAuthListener;
  }

  private IWXAPI mIWXAPI;

  public static WechatManager getInstance() {
    if (mInstance == null) {
      synchronized (WechatManager.class) {
        if (mInstance == null) {
          mInstance = new WechatManager();
        }
      }
    }
    return mInstance;
  }

  /**
   * weChat auth request
   */
  public void wxRequest(boolean checkBind, final AuthListener listener, Context context,
      int wechat_login_code, NetResultListener netResultListener) {
    this.type = wechat_login_code;
    mNetResultListener = netResultListener;
    this.checkBind = checkBind;
    mAuthListener = listener;
    // The listeners and flags above are already replaced before this check, so an empty app id
    // throws with the new listeners stored.
    if (TextUtils.isEmpty(PlatformConfig.getWechatAppId())) {
      throw new IllegalArgumentException("Please call setWeChatAppKey to init!");
    } else {
      mIWXAPI = WXAPIFactory.createWXAPI(context, PlatformConfig.getWechatAppId());
      if (isWechatInstalled()) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // A fresh token per request, so a reply carrying an older token no longer matches
        // getState.
        mState = newState();
        req.state = mState;
        mIWXAPI.sendReq(req);
      } else {
        // Without WeChat installed nothing is sent, and each listener that is present gets the
        // same failure code and message.
        if (netResultListener != null) {
          netResultListener
              .onFailure("800034", "微信未安装");
        }
        if (listener != null) {
          listener.onFailure("800034", "微信未安装");
        }
      }
    }
  }

  public void clear() {
    mAuthListener = null;
    mNetResultListener = null;
    mIWXAPI = null;
    mState = null;
  }

  /**
   * Reads mIWXAPI, so it may only run after wxRequest has created it.
   */
  private boolean isWechatInstalled() {
    boolean installed = true;
    if (!mIWXAPI.isWXAppInstalled()) {
      LogUtils.d("您还未安装微信客户端");
      installed = false;
    }
    return installed;
  }

}
