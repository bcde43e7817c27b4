/*
 * In-memory session cookie store: addAll stores or replaces cookies, clear empties it, and
 * iteration walks what it holds.
 */
package com.melberix.android.common.http.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

/**
 * 内存中的cookie.
 */
public interface CookieCache extends Iterable<Cookie> {
    //同名同域同路径的cookie会被替换
    void addAll(Collection<Cookie> cookies);

    void clear();
}
