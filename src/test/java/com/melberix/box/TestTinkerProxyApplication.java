package com.melberix.box;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric picks this class by name in place of the manifest's TinkerProxyApplication: Fresco's
 * SoLoader needs its test mode before the app starts it (no native library directory here).
 */
public class TestTinkerProxyApplication extends TinkerProxyApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
