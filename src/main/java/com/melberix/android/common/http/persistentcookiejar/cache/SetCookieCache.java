/*
 * Keeps cookies in a LinkedHashMap under a string key built from their identity fields, so a later
 * cookie with the same key replaces the earlier one, and iteration follows insertion order. It is
 * not synchronized itself; PersistentCookieJar calls it while holding its own lock.
 */
package com.melberix.android.common.http.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

/**
 * 以 名字+域+路径+secure+hostOnly 区分cookie.
 */
public class SetCookieCache implements CookieCache {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    static String key(Cookie cookie) {
        // Two cookies with the same name, domain and path that differ only in secure get different
        // keys, so both are kept.
        return cookie.name() + "|" + cookie.domain() + "|" + cookie.path() + "|" + cookie.secure() + "|" + cookie.hostOnly();
    }

    @Override
    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            String key = key(cookie);
            // Removing the key first moves a replaced cookie to the end, since put alone would
            // keep its old position in a LinkedHashMap.
            cookies.remove(key);
            cookies.put(key, cookie);
        }
    }

    @Override
    public void clear() {
        cookies.clear();
    }

    @Override
    public Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }
}
