// Stand-in for the QQ open SDK's entry point (com.tencent.tauth, not served by any registry).
// login() asks the QQ app for an authorisation, as the SDK does; the QQ app's part (answering the
// activity result with its JSON in the "key_response" extra) is the host's. onActivityResultData
// hands that JSON (openid, access_token, expires_in) to the listener, and keeps the session.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    public static final int REQUEST_LOGIN = 11101;
    private static final String ACTION_LOGIN = "com.tencent.mobileqq.action.LOGIN";
    private static Tencent sInstance;

    private final String appId;
    private String openId;
    private String accessToken;
    private long expiresAt;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        if (sInstance == null || !sInstance.appId.equals(appId)) {
            sInstance = new Tencent(appId);
        }
        return sInstance;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent(ACTION_LOGIN)
                .putExtra("client_id", appId)
                .putExtra("scope", scope);
        try {
            activity.startActivityForResult(intent, REQUEST_LOGIN);
            return 0;
        } catch (ActivityNotFoundException e) {
            listener.onError(new UiError(-6, "未安装QQ", e.getMessage()));
            return -1;
        }
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra("key_response") == null) {
            listener.onCancel();
            return true;
        }
        try {
            JSONObject json = new JSONObject(data.getStringExtra("key_response"));
            if (sInstance != null) {
                sInstance.openId = json.optString("openid");
                sInstance.accessToken = json.optString("access_token");
                sInstance.expiresAt = System.currentTimeMillis() + json.optLong("expires_in") * 1000;
            }
            listener.onComplete(json);
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "解析错误", e.getMessage()));
        }
        return true;
    }

    public boolean isSessionValid() {
        return accessToken != null && !accessToken.isEmpty() && System.currentTimeMillis() < expiresAt;
    }

    public void logout(Context context) {
        openId = null;
        accessToken = null;
        expiresAt = 0;
    }
}
