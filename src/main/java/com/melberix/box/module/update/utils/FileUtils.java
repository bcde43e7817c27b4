/*
 * Resolves the update download directory and deletes single files inside it.
 */
package com.melberix.box.module.update.utils;

import android.os.Environment;

import com.melberix.box.BaseApplication;

import java.io.File;

/**
 * 更新包的下载目录
 */
public class FileUtils {

    public static String getDownloadDir() {
        File dir = BaseApplication.getInstance().getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is unavailable, so an internal
        // Downloads folder is used instead.
        if (dir == null) {
            dir = new File(BaseApplication.getInstance().getApplication().getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 删除下载目录中的文件
     */
    public static void deleteFile(String fileName) {
        // A null or empty name would resolve to the directory itself, so it is ignored.
        if (fileName == null || fileName.isEmpty()) {
            return;
        }
        File file = new File(getDownloadDir(), fileName);
        // isFile is false for directories and missing names, so only an existing regular file is
        // deleted.
        if (file.isFile()) {
            file.delete();
        }
    }
}
