package com.melberix.box.di.upload;

import b.a.d;

import com.qiniu.android.c.k;

/**
 * Nothing is cached here. Each get() goes through the module, so every call yields a fresh
 * instance.
 */
public final class UploadModule_ProvideUploadManagerFactory implements b.a.b_2<k> {
    private final UploadModule module;

    public UploadModule_ProvideUploadManagerFactory(UploadModule module) {
        // This check only runs when the JVM has assertions enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public k get() {
        return provideUploadManager();
    }

    public k provideUploadManager() {
        // The message passed here states that this provider must not return null.
        return d.a(module.provideUploadManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b.a.b_2<k> create(UploadModule module) {
        return new UploadModule_ProvideUploadManagerFactory(module);
    }
}
