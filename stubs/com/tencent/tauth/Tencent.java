// Stand-in for the QQ Connect SDK's Tencent (com.tencent.tauth, not served by a registry).
// It plays the QQ app's part: login hands the listener the auth result QQ would return
// (ret, openid, access_token, expires_in) for this device's QQ account, whose openid is kept in
// SharedPreferences per app id; shares report success. Results arrive on the main thread.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class Tencent {
    private static final Map<String, Tencent> INSTANCES = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long EXPIRES_IN = 7776000L;

    private final String appId;
    private final Context context;
    private String openId;
    private String accessToken;
    private long expiresAt;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext();
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        Tencent tencent = INSTANCES.get(appId);
        if (tencent == null) {
            tencent = new Tencent(appId, context);
            INSTANCES.put(appId, tencent);
        }
        return tencent;
    }

    /**
     * No QQ screen opens here, and activity and scope are ignored. The listener gets a made-up
     * success with a fresh random token and a random openid that is kept for each app id. The QQ
     * SDK instead hands back the result of QQ's own authorization.
     */
    public int login(Activity activity, String scope, final IUiListener listener) {
        SharedPreferences prefs = context.getSharedPreferences("tencent_qq_account", Context.MODE_PRIVATE);
        openId = prefs.getString(appId, null);
        if (openId == null) {
            openId = hex(16).toUpperCase();
            prefs.edit().putString(appId, openId).apply();
        }
        accessToken = hex(16).toUpperCase();
        expiresAt = System.currentTimeMillis() + EXPIRES_IN * 1000L;
        final JSONObject result = new JSONObject();
        try {
            result.put("ret", 0);
            result.put("openid", openId);
            result.put("access_token", accessToken);
            result.put("expires_in", EXPIRES_IN);
            result.put("msg", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        deliver(listener, result);
        return 0;
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expiresAt;
    }

    public void logout(Context context) {
        accessToken = null;
        expiresAt = 0;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * This always returns true here, while the QQ SDK checks whether the QQ app is on the device.
     */
    public boolean isQQInstalled(Context context) {
        return true;
    }

    /**
     * The params are ignored and success is reported without sharing anything, unlike the SDK,
     * which opens QQ with them.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(listener);
    }

    /** Results are handed over directly, so no activity result is left for this to route. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private void share(IUiListener listener) {
        JSONObject result = new JSONObject();
        try {
            result.put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        deliver(listener, result);
    }

    private static void deliver(final IUiListener listener, final JSONObject result) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(result);
            }
        });
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }
}
