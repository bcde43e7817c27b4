/*
 * OkHttp cookie jar that sorts incoming cookies: session cookies go to the CookieCache, and
 * expiring ones go to the CookiePersistor after being evicted from the cache. Each request reads
 * matching cache cookies, then stored ones, deleting expired stored cookies along the way. All
 * public methods are synchronized on the jar.
 */
package com.melberix.android.common.http.persistentcookiejar;

import com.melberix.android.common.http.persistentcookiejar.cache.CookieCache;
import com.melberix.android.common.http.persistentcookiejar.persistence.CookiePersistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 会话cookie保存在内存中; 有过期时间的cookie保存在存储里, 每次请求都从存储读,
 * 所以同一存储上的几个实例(账号SDK的客户端, 应用的客户端)看到同样的登录状态.
 */
public class PersistentCookieJar implements ClearableCookieJar {
    private CookieCache cache;
    private CookiePersistor persistor;

    public PersistentCookieJar(CookieCache cache, CookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> session = new ArrayList<>();
        List<Cookie> persistent = new ArrayList<>();
        for (Cookie cookie : cookies) {
            (cookie.persistent() ? persistent : session).add(cookie);
        }
        // A persistent cookie with the same name, domain and path removes the session copy from
        // memory, so one request does not send both. Secure and hostOnly are not compared here.
        removeFromCache(persistent);
        cache.addAll(session);
        // A server deleting a cookie sends it with a past expiry. That cookie counts as
        // persistent, so it is saved here and then purged as expired by the next loadForRequest.
        persistor.saveAll(persistent);
    }

    private void removeFromCache(List<Cookie> replacements) {
        // Entries are deleted through Iterator.remove while walking the cache; SetCookieCache's
        // iterator runs over the LinkedHashMap's values, which supports this.
        for (Iterator<Cookie> it = cache.iterator(); it.hasNext(); ) {
            Cookie cached = it.next();
            for (Cookie cookie : replacements) {
                if (cached.name().equals(cookie.name()) && cached.domain().equals(cookie.domain())
                        && cached.path().equals(cookie.path())) {
                    it.remove();
                    break;
                }
            }
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> valid = new ArrayList<>();
        // Session cookies are never checked for expiry here; they stay until they are replaced or
        // clearSession or clear is called.
        for (Cookie cookie : cache) {
            if (cookie.matches(url)) {
                valid.add(cookie);
            }
        }
        for (Cookie cookie : persistor.loadAll()) {
            // expiresAt is in milliseconds, like currentTimeMillis; a cookie that expired 1,000 ms
            // ago goes to expired and is not sent.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                expired.add(cookie);
            } else if (cookie.matches(url)) {
                valid.add(cookie);
            }
        }
        // Expired cookies are deleted from the store even when they did not match this URL.
        persistor.removeAll(expired);
        return valid;
    }

    @Override
    public synchronized void clearSession() {
        // Persistent cookies in the persistor survive; only the in-memory session cookies are
        // dropped.
        cache.clear();
    }

    @Override
    public synchronized void clear() {
        cache.clear();
        persistor.clear();
    }
}
