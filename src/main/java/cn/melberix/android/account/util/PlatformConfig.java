/*
 * Static state shared by the whole SDK. init must run first, because every preference accessor
 * uses sPreferences and throws NullPointerException before it is set; only getMelberixUrl checks
 * for that. Writes go through apply, so they show in memory at once and reach disk later. User
 * info and token times are stored as Gson JSON strings, the token and the environment as plain
 * values.
 */
package cn.melberix.android.account.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.melberix.android.account.bean.TokenRenewalVO;
import cn.melberix.android.account.bean.UserInfoVO;

import com.google.gson.Gson;

/**
 * The SDK's settings and login state. The environment and the login (user info, token, token
 * times) are kept in SharedPreferences, so a login survives a restart; pid, log switch and the
 * WeChat and QQ keys are set again by every start.
 */
public class PlatformConfig {

    /**
     * Name of the preferences file; changing it or the keys below loses every stored login.
     */
    private static final String PREFS = "melberix_account";
    private static final String KEY_ENV = "environment";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_TOKEN_TIME = "token_time";
    private static final String KEY_TOKEN_INFO = "token_info";

    /**
     * 账号服务器, one per environment (0 正式, 1 测试, 2 开发).
     */
    private static final String[] MELBERIX_URLS = {
            "https://account.example/",
            "https://account-test.example/",
            "https://account-dev.example/"
    };

    /**
     * A single Gson instance, which is thread-safe and shared by every read and write.
     */
    private static final Gson GSON = new Gson();
    private static SharedPreferences sPreferences;
    private static boolean sIsShowLog;
    private static String sPid;
    private static String sWechatAppId;
    private static String sWechatAppSecret;
    private static String sQqAppId;

    public static void init(Context context) {
        // Keeps the application context's preferences, so the static field never holds an Activity
        // alive.
        sPreferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getEnvironment() {
        // 0 when nothing was ever stored.
        return sPreferences.getInt(KEY_ENV, 0);
    }

    public static void setEnvironment(int env) {
        sPreferences.edit().putInt(KEY_ENV, env).apply();
    }

    /**
     * The account server: the system property melberix.server when it is set, otherwise the
     * environment's own.
     */
    public static String getMelberixUrl() {
        // The property wins over the stored environment. A value without a trailing slash gets one
        // added, so relative API paths resolve under it instead of replacing its last segment.
        String server = System.getProperty("melberix.server");
        if (!TextUtils.isEmpty(server)) {
            return server.endsWith("/") ? server : server + "/";
        }
        // Before init this falls back to environment 0 instead of throwing.
        int env = sPreferences == null ? 0 : getEnvironment();
        // A stored value out of range, such as 5 or -1, also falls back to index 0.
        return MELBERIX_URLS[env >= 0 && env < MELBERIX_URLS.length ? env : 0];
    }

    public static boolean isShowLog() {
        return sIsShowLog;
    }

    public static void setIsShowLog(boolean isShowLog) {
        sIsShowLog = isShowLog;
    }

    public static String getPID() {
        return sPid;
    }

    public static void setPid(String pid) {
        sPid = pid;
    }

    /**
     * Drops the login: user info, token and token times. The environment and the keys stay.
     */
    public static void clear() {
        // One editor and one apply for all four removals, so they are committed together.
        sPreferences.edit()
                .remove(KEY_USER_INFO)
                .remove(KEY_TOKEN)
                .remove(KEY_TOKEN_TIME)
                .remove(KEY_TOKEN_INFO)
                .apply();
    }

    public static UserInfoVO getUserInfo() {
        String json = sPreferences.getString(KEY_USER_INFO, null);
        // null when nothing is cached; Gson throws if the stored text is not valid JSON.
        return json == null ? null : GSON.fromJson(json, UserInfoVO.class);
    }

    public static void setUserInfo(UserInfoVO userInfo) {
        // Storing null removes the key, because putString with null acts as a remove.
        sPreferences.edit().putString(KEY_USER_INFO, userInfo == null ? null : GSON.toJson(userInfo)).apply();
    }

    public static String getTokenValue() {
        return sPreferences.getString(KEY_TOKEN, null);
    }

    public static void setTokenValue(String token) {
        sPreferences.edit().putString(KEY_TOKEN, token).apply();
    }

    public static long getTokenTime() {
        // 0 when the key is absent.
        return sPreferences.getLong(KEY_TOKEN_TIME, 0);
    }

    public static void clearTokenTime() {
        sPreferences.edit().remove(KEY_TOKEN_TIME).apply();
    }

    public static TokenRenewalVO getTokenInfo() {
        String json = sPreferences.getString(KEY_TOKEN_INFO, null);
        return json == null ? null : GSON.fromJson(json, TokenRenewalVO.class);
    }

    public static void setTokenInfo(TokenRenewalVO tokenInfo) {
        sPreferences.edit().putString(KEY_TOKEN_INFO, tokenInfo == null ? null : GSON.toJson(tokenInfo)).apply();
    }

    public static void setWechatAppKey(String wechatAppId, String wechatAppSecret) {
        sWechatAppId = wechatAppId;
        sWechatAppSecret = wechatAppSecret;
    }

    public static String getWechatAppId() {
        return sWechatAppId;
    }

    public static void setQqAppId(String qqAppId) {
        sQqAppId = qqAppId;
    }

    /**
     * null until setQqAppId runs; QQManager.login throws while it is empty.
     */
    public static String getQqAppId() {
        return sQqAppId;
    }
}
