package com.melberix.box.di.upload;

import com.qiniu.android.storage.UploadManager;

/**
 * Every call to provideUploadManager returns a new instance, and nothing here caches or shares it.
 */
public class UploadModule {

    public UploadManager provideUploadManager() {
        return new UploadManager();
    }

}
