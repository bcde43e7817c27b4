package com.melberix.box;

import com.facebook.soloader.SoLoader;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Robolectric picks this class by name in place of the manifest's TinkerProxyApplication: Fresco's
 * SoLoader needs its test mode before the app starts it (no native library directory here).
 * ButterKnife turns clicks back on with a posted task; a test that ends before it runs would leave
 * them off for the next test (the app is made anew for each test), so they are turned on here.
 */
public class TestTinkerProxyApplication extends TinkerProxyApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
