/*
 * Adapts UploadModule to a Factory<UploadManager>. Both get and provideUploadManager call the
 * module's method on every request, and a null result is rejected with the message given. So each
 * call yields whatever instance the module builds at that moment, and nothing here holds on to it.
 */
package com.melberix.box.di.upload;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import com.qiniu.android.storage.UploadManager;

public final class UploadModule_ProvideUploadManagerFactory implements Factory<UploadManager> {
    private final UploadModule module;

    public UploadModule_ProvideUploadManagerFactory(UploadModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public UploadManager get() {
        return provideUploadManager();
    }

    public UploadManager provideUploadManager() {
        // Preconditions.checkNotNull throws a NullPointerException carrying this message if the
        // module returns null, so a null UploadManager never reaches a caller.
        return Preconditions.checkNotNull(module.provideUploadManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UploadManager> create(UploadModule module) {
        return new UploadModule_ProvideUploadManagerFactory(module);
    }
}
