/*
 * Connects the QQ SDK to the account requests. login stores the caller's flag, type and listeners
 * in the singleton, then starts Tencent's login with one shared IUiListener. The host must pass
 * its activity result to setIUiListener, and onComplete turns the token and openid into a login or
 * bind request. A second login call overwrites the first call's settings, and clear drops the
 * listeners.
 */
package cn.melberix.android.account.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.melberix.android.account.bean.QQBindVO;
import cn.melberix.android.account.bean.QQLoginVO;
import cn.melberix.android.account.listener.AuthListener;
import cn.melberix.android.account.listener.NetResultListener;
import cn.melberix.android.account.net.AccountRequest;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Process-wide holder for the one pending QQ auth request: its listeners and type (100 login, 101
 * bind). The QQ SDK's answer arrives through MelbeRixAccount.onActivityResult.
 */
public class QQManager {

    /**
     * volatile so that the double-checked getInstance publishes a fully built object.
     */
    private static volatile QQManager mInstance;
    private boolean checkBind;
    private AuthListener mAuthListener;
    private NetResultListener mNetResultListener;
    private int type;

    /**
     * One listener for the whole instance, given both to Tencent.login and to
     * onActivityResultData, so both paths reach the same handler.
     */
    private final IUiListener mIUiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            // Assumes the SDK hands over a JSONObject; any other type throws ClassCastException.
            JSONObject json = (JSONObject) response;
            String accessToken = json.optString("access_token");
            String openid = json.optString("openid");
            // An empty token or openid fails with 800033, the same code as an SDK error.
            if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(openid)) {
                fail("800033", "QQ授权失败");
            } else if (type == 100) {
                QQLoginVO qqLoginVO = new QQLoginVO();
                qqLoginVO.setAccess_token(accessToken);
                qqLoginVO.setOpenid(openid);
                qqLoginVO.setApp_id(PlatformConfig.getQqAppId());
                qqLoginVO.setPid(PlatformConfig.getPID());
                // checkBind and both listeners go to AccountRequest.loginByQQ unchanged.
                AccountRequest.loginByQQ(checkBind, mAuthListener, qqLoginVO, mNetResultListener);
            } else if (type == 101) {
                QQBindVO qqBindVO = new QQBindVO();
                qqBindVO.setAccess_token(accessToken);
                qqBindVO.setOpenid(openid);
                qqBindVO.setApp_id(PlatformConfig.getQqAppId());
                AccountRequest.bindQQ(qqBindVO, mNetResultListener);
            }
        }

        @Override
        public void onError(UiError error) {
            LogUtils.d("qq error:" + error.errorCode + "-" + error.errorMessage);
            // Errors and cancels differ only in their code: 800033 for an error, 800032 for a
            // cancel.
            fail("800033", "QQ授权失败");
        }

        @Override
        public void onCancel() {
            fail("800032", "QQ授权取消");
        }
    };

    public static QQManager getInstance() {
        if (mInstance == null) {
            synchronized (QQManager.class) {
                if (mInstance == null) {
                    mInstance = new QQManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * QQ auth request: 100 logs in with the result, 101 binds it to the current account.
     */
    public void login(boolean checkBind, AuthListener listener, Activity activity, int type, NetResultListener netResultListener) {
        this.checkBind = checkBind;
        this.type = type;
        mAuthListener = listener;
        mNetResultListener = netResultListener;
        // Throws instead of calling fail, so no listener hears about a missing app id.
        if (TextUtils.isEmpty(PlatformConfig.getQqAppId())) {
            throw new IllegalArgumentException("Please call setQQAppKey to init!");
        }
        // Creates the Tencent instance on each call, using the application context.
        Tencent.createInstance(PlatformConfig.getQqAppId(), activity.getApplicationContext())
                .login(activity, "all", mIUiListener);
    }

    public void setIUiListener(int requestCode, int resultCode, Intent data) {
        // Unless onActivityResult calls this, the SDK never delivers its reply to mIUiListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
    }

    public void clear() {
        // checkBind and type stay as they are; after this, fail reports to no one.
        mAuthListener = null;
        mNetResultListener = null;
    }

    private void fail(String code, String msg) {
        // Each listener is told only if it was set; either one may be null.
        if (mNetResultListener != null) {
            mNetResultListener.onFailure(code, msg);
        }
        if (mAuthListener != null) {
            mAuthListener.onFailure(code, msg);
        }
    }
}
