/*
 * Stores string content as files in a fixed folder on external storage. The folder is created when
 * the class loads and checked again before each file is created. saveToCache replaces any existing
 * file with the same name, and if any step of writing or closing fails it deletes the partial file
 * and returns false.
 */
package com.melberix.box.utils;

import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Cache Utils
 */
public class WebCache {

    /**
     * Computed once at class load from the external storage root.
     */
    private static final String cacheDirectory =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/box/webCache";

    static {
        // Runs once when the class is first used, so the folder exists before getCacheDirectory is
        // called.
        ensureCacheDirectory();
    }

    public static String getCacheDirectory() {
        return cacheDirectory;
    }

    public static boolean saveToCache(String fileName, String value) {
        // The old file is deleted and an empty one created before writing, so a failed save never
        // leaves stale content.
        File targetFile = createCacheFile(fileName);
        boolean saved = false;
        InputStream is = null;
        FileOutputStream os = null;
        try {
            is = new ByteArrayInputStream(value.getBytes());
            os = new FileOutputStream(targetFile);
            byte[] buff = new byte[1024];
            int len;
            while ((len = is.read(buff)) != -1) {
                os.write(buff, 0, len);
            }
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
            saved = false;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A failure while closing also counts as a failed save, because the data may not
                // have been fully flushed.
                saved = false;
            }
        }
        // Removes whatever was partly written, so a failed save leaves no cache file at all.
        if (!saved && targetFile != null && targetFile.exists()) {
            targetFile.delete();
        }
        return saved;
    }

    public static File createCacheFile(String fileName) {
        // Checked again here in case the folder was removed after class load.
        ensureCacheDirectory();
        File cacheFile = new File(cacheDirectory, fileName);
        try {
            if(cacheFile.exists()){
                cacheFile.delete();
            }
            // If creation throws, the error is printed and the File is still returned.
            cacheFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cacheFile;
    }

    /**
     * Make sure the cache directory is exist
     */
    private static void ensureCacheDirectory() {
        File cacheRoot = new File(cacheDirectory);
        if (!cacheRoot.exists()) {
            // mkdirs also creates the missing "box" parent folder.
            cacheRoot.mkdirs();
        }
    }
}
