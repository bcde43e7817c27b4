/*
 * Keeps each OkHttp cookie as one SharedPreferences string entry and rebuilds cookies from those
 * entries. The key joins a scheme chosen by the secure flag, the domain, the path, a "|" and the
 * cookie name, so saving a cookie with the same four parts overwrites the older entry. The value
 * is the cookie's Set-Cookie text, and loadAll parses it against the URL taken from the key.
 */
package com.melberix.android.common.http.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 把cookie存在SharedPreferences里, 值是Set-Cookie的写法.
 */
public class SharedPrefsCookiePersistor implements CookiePersistor {
    private final SharedPreferences sharedPreferences;

    public SharedPrefsCookiePersistor(Context context) {
        // The default store is the private preferences file named "CookiePersistence".
        this(context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE));
    }

    public SharedPrefsCookiePersistor(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Secure cookies get "https" and others "http", so the part before "|" can be parsed back as a
     * URL.
     */
    private static String createCookieKey(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            String key = entry.getKey();
            // Entries are skipped if the URL part does not parse, the value is not a string, or
            // the text does not parse as a cookie.
            HttpUrl url = HttpUrl.parse(key.substring(0, key.lastIndexOf('|')));
            if (url != null && entry.getValue() instanceof String) {
                Cookie cookie = Cookie.parse(url, (String) entry.getValue());
                if (cookie != null) {
                    cookies.add(cookie);
                }
            }
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.putString(createCookieKey(cookie), cookie.toString());
        }
        // All puts in the loop are written as one edit; apply writes it in the background.
        editor.apply();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(createCookieKey(cookie));
        }
        editor.apply();
    }

    @Override
    public void clear() {
        sharedPreferences.edit().clear().apply();
    }
}
