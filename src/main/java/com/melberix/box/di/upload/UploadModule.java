package com.melberix.box.di.upload;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.net.URI;

/**
 * Every call to provideUploadManager returns a new instance, and nothing here caches or shares it.
 * When the system property melberix.server is set, uploads go to that server instead of Qiniu's hosts.
 */
public class UploadModule {

    public UploadManager provideUploadManager() {
        String server = System.getProperty("melberix.server");
        if (server == null || server.isEmpty()) {
            return new UploadManager();
        }
        URI uri = URI.create(server);
        return new UploadManager(new Configuration.Builder()
                .zone(new FixedZone(new String[]{uri.getHost() + ":" + uri.getPort()}))
                .useHttps(false)
                .build());
    }

}
