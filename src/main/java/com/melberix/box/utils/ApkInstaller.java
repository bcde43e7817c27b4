/*
 * Two intent helpers. install() starts the system package installer on a local apk, and
 * createChooserIntent() builds a picker for one openable file of a given MIME type.
 */
package com.melberix.box.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.growingio.android.sdk.agent.VdsAgent;

import java.io.File;

/**
 * 安装下载好的 apk，以及选择文件的意图
 */
public class ApkInstaller {

    public static void install(Activity activity, String path) {
        Uri uri = FileProvider.getUriForFile(activity, CommonUtils.getFileProviderAuthority(), new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK starts the installer in its own task, and the read grant lets it open the
        // content uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        VdsAgent.startActivity(activity, intent);
    }

    public static Intent createChooserIntent(Activity activity, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType == null || mimeType.isEmpty() ? "*/*" : mimeType);
        return Intent.createChooser(intent, "选择文件");
    }
}
