package cn.melberix.android.account.cookiejar;

import okhttp3.CookieJar;

/**
 * A CookieJar whose cookies can be dropped.
 */
public interface ClearableCookieJar extends CookieJar {

    void clear();
}
