// Stand-in for GrowingIO's collector (analytics agent, not served): keeps the custom values, sends nothing.
package com.growingio.android.sdk.collection;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class GrowingIO {
    private static final GrowingIO INSTANCE = new GrowingIO();
    private final Map<String, String> values = new HashMap<>();

    /**
     * Both arguments are ignored and the shared instance is returned, whereas GrowingIO starts its
     * data collection with them.
     */
    public static GrowingIO startWithConfiguration(Application application, Configuration configuration) {
        return INSTANCE;
    }

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public GrowingIO setCS1(String key, String value) {
        values.put(key, value);
        return this;
    }

    public GrowingIO setCS2(String key, String value) {
        return setCS1(key, value);
    }

    public GrowingIO setCS3(String key, String value) {
        return setCS1(key, value);
    }

    public GrowingIO setCS4(String key, String value) {
        return setCS1(key, value);
    }
}
