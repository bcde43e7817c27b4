package cn.melberix.android.account.cookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

/**
 * The cookies a PersistentCookieJar holds in memory.
 */
public interface CookieCache extends Iterable<Cookie> {

    void addAll(Collection<Cookie> cookies);

    void clear();
}
