package com.melberix.android.common.http.persistentcookiejar;

import okhttp3.CookieJar;

/**
 * 可以清空的CookieJar.
 */
public interface ClearableCookieJar extends CookieJar {
    //清除会话cookie
    void clearSession();

    //清除所有cookie
    void clear();
}
