/*
 * Receives WeChat's replies for both sign-in and message sharing and turns each into calls on the
 * listeners stored in WechatManager. The SDK passes the launching intent to onResp, which sorts
 * the reply into auth or share and then branches on the error code. Cancel and other errors report
 * failure; success either starts a login or bind request or reports share success. A sign-in
 * success counts only when its state token equals the one WechatManager sent. Every reply ends by
 * finishing the activity and clearing WechatManager.
 */
package cn.melberix.android.account.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.melberix.android.account.bean.WechatBindVO;
import cn.melberix.android.account.bean.WechatLoginVO;
import cn.melberix.android.account.event.WxRespEvent;
import cn.melberix.android.account.net.AccountRequest;
import cn.melberix.android.account.util.LogUtils;
import cn.melberix.android.account.util.PlatformConfig;
import cn.melberix.android.account.util.WechatManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Weixin auth
 */
public class WechatActivity extends Activity implements IWXAPIEventHandler {

  private static final String TAG = "AssistActivity";

  private IWXAPI mAPI;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The handle is built from the configured app id; handleIntent parses the incoming intent and
    // calls back onReq or onResp on this activity.
    mAPI = WXAPIFactory.createWXAPI(this, PlatformConfig.getWechatAppId());
    mAPI.handleIntent(getIntent(), this);
    LogUtils.d("wechatAppId:" + PlatformConfig.getWechatAppId());
  }

  @Override
  @Instrumented
  protected void onNewIntent(Intent intent) {
    VdsAgent.onNewIntent(this, intent);
    super.onNewIntent(intent);
    // setIntent comes first so getIntent returns the new reply if this instance is reused; the
    // reply is then dispatched the same way as in onCreate.
    setIntent(intent);
    mAPI.handleIntent(intent, this);
  }

  @Override
  public void onReq(BaseReq req) {
  }

  /**
   * False when no request is pending (the state was cleared or never set) or the reply is not a
   * SendAuth response; otherwise the returned state must equal the stored one exactly.
   */
  private boolean isExpectedState(BaseResp resp) {
    String expected = WechatManager.getInstance().getState();
    if (expected == null || !(resp instanceof SendAuth.Resp)) {
      return false;
    }
    return expected.equals(((SendAuth.Resp) resp).state);
  }

  @Override
  public void onResp(BaseResp resp) {
    LogUtils.d("errCode:" + resp.errCode + "-openId:" + resp.openId);
    boolean auth = false, share = false;
    // 1: auth response, 2: message share response
    switch (resp.getType()) {
      case 1:
        auth = true;
        break;
      case 2:
        share = true;
        break;
      default:
        break;
    }

    switch (resp.errCode) {
      case BaseResp.ErrCode.ERR_USER_CANCEL:
        if (auth) {
          if (WechatManager.getInstance().getNetResultListener() != null) {
            WechatManager.getInstance().getNetResultListener()
                .onFailure("800032",
                    "微信授权取消");
          }
          if (WechatManager.getInstance().getAuthListener() != null) {
            WechatManager.getInstance().getAuthListener()
                .onFailure("800032",
                    "微信授权取消");
          }
        }
        // Share replies go to the ShareResult that ShareManager registered when the share was
        // started.
        if (share) {
          WechatManager.getInstance().getIshareResult()
              .onCancel("微信分享取消");
        }
        break;
      case BaseResp.ErrCode.ERR_OK:
        // A sign-in reply whose state does not match is reported as a failure, and auth is turned
        // off so no login or bind request follows.
        if (auth && !isExpectedState(resp)) {
          if (WechatManager.getInstance().getNetResultListener() != null) {
            WechatManager.getInstance().getNetResultListener()
                .onFailure("800033", "微信授权失败");
          }
          if (WechatManager.getInstance().getAuthListener() != null) {
            WechatManager.getInstance().getAuthListener()
                .onFailure("800033", "微信授权失败");
          }
          auth = false;
        }
        if (auth) {
          WxRespEvent event = new WxRespEvent(resp);
          if (event.isAuth() && event.isSuccess()) {
            LogUtils.d("test");
            // The request type saved by wxRequest picks the server call: 110 logs in with the
            // code, app id and PID, and 111 binds with the code and app id; any other type sends
            // nothing.
            if (110 == WechatManager.getInstance().getType()) {
              WechatLoginVO mWechatLoginVO = new WechatLoginVO();
              mWechatLoginVO.setCode(event.code());
              mWechatLoginVO.setApp_id(PlatformConfig.getWechatAppId());
              mWechatLoginVO.setPid(PlatformConfig.getPID());
              AccountRequest.loginByWechat(WechatManager.getInstance().isCheckBind(),
                  WechatManager.getInstance().getAuthListener(), mWechatLoginVO,
                  WechatManager.getInstance().getNetResultListener());
            } else if (111 == WechatManager.getInstance().getType()) {
              WechatBindVO mWechatBindVO = new WechatBindVO();
              mWechatBindVO.setCode(event.code());
              mWechatBindVO.setApp_id(PlatformConfig.getWechatAppId());
              AccountRequest.bindWechat(mWechatBindVO,
                  WechatManager.getInstance().getNetResultListener());
            }
          }
        }
        if (share) {
          WechatManager.getInstance().getIshareResult()
              .onSuccess("微信分享成功");
        }
        break;
      default:
        if (auth) {
          if (WechatManager.getInstance().getNetResultListener() != null) {
            WechatManager.getInstance().getNetResultListener()
                .onFailure("800033", "微信授权失败");
          }
          if (WechatManager.getInstance().getAuthListener() != null) {
            WechatManager.getInstance().getAuthListener()
                .onFailure("800033", "微信授权失败");
          }
        }
        if (share) {
          WechatManager.getInstance().getIshareResult()
              .onError("微信分享失败");
        }
        break;

    }
    // Clearing drops the listeners and the state token, so a repeated or late reply fails the
    // state check and triggers no server request.
    finish();
    WechatManager.getInstance().clear();
  }
}
