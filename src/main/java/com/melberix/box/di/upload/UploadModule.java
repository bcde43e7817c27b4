package com.melberix.box.di.upload;

import com.qiniu.android.c.k;

/**
 * Every call to provideUploadManager returns a new instance, and nothing here caches or shares it.
 */
public class UploadModule {

    public k provideUploadManager() {
        return new k();
    }

}
