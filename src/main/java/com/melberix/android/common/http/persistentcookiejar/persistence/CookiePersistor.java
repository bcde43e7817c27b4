/*
 * Contract for a store that loads, saves, removes and wipes OkHttp cookies in batches.
 */
package com.melberix.android.common.http.persistentcookiejar.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * 持久化的cookie.
 */
public interface CookiePersistor {
    List<Cookie> loadAll();

    void saveAll(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);

    void clear();
}
