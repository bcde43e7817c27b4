/*
 * Empties the internal, external and web cache directories depth-first, so each subdirectory is
 * emptied before its own delete is tried.
 */
package com.melberix.box.utils;

import android.content.Context;

import java.io.File;

/**
 * 清除缓存：应用的内部、外部缓存目录和网页缓存目录
 */
public class CacheUtils {

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        // getExternalCacheDir() can return null when shared storage is unavailable; deleteContents
        // then returns at once.
        deleteContents(context.getExternalCacheDir());
        deleteContents(new File(WebCache.getCacheDirectory()));
    }

    /**
     * Deletes what the directory holds and keeps the directory itself.
     */
    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
