/*
 * Handles runtime permission checks and the install-from-unknown-sources permission for one
 * Activity. lacksPermissions stores the array and reports whether any entry is denied, and
 * requestPermissions then asks for that stored array. canInstallApps checks the install permission
 * on API 26 and above and returns true below that. openInstallSettings opens the matching settings
 * screen for this package.
 */
package com.melberix.box.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

public class PermissionRequester {
    private Activity activity;
    private String[] permissions;

    public PermissionRequester(Activity context) {
        activity = context;
    }

    public boolean lacksPermissions(String[] permissions) {
        this.permissions = permissions;
        PermissionChecker checker = new PermissionChecker(activity);
        return checker.hasAnyPermission(permissions);
    }

    /**
     * Call lacksPermissions() first, because that is where the list comes from. The result reaches
     * the activity with request code 100.
     */
    public void requestPermissions() {
        // If lacksPermissions was never called, permissions is still null when passed here.
        ActivityCompat.requestPermissions(activity, permissions, 100);
    }

    /**
     * android 8.0 上要使用安装权限
     *
     * @return 是否允许安装应用
     */
    public boolean canInstallApps() {
        boolean ret = true;

        // Below API 26 the method returns true without asking the package manager.
        if (Build.VERSION.SDK_INT >= 26) {
            PackageManager packageManager = activity.getPackageManager();
            ret = packageManager.canRequestPackageInstalls();
        }

        return ret;
    }

    public void openInstallSettings() {
        Uri packageURI = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        // The result comes back to the activity's onActivityResult with request code 200.
        activity.startActivityForResult(intent, 200);
    }
}
