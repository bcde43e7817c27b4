/*
 * Tests runtime permissions against the application context. hasAnyPermission returns true as soon
 * as one given permission is reported as denied. It returns false when none is denied or when no
 * permissions are passed.
 */
package com.melberix.box.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 权限检查器。
 */
public class PermissionChecker {

    private final Context context;

    public PermissionChecker(Context context) {
        // The application context is kept instead of the one passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * 是否有任一权限被拒绝
     */
    public boolean hasAnyPermission(String... permissions) {
        boolean hasAnyPermissions = false;
        for (String permission : permissions) {
            if (isDenied(permission)) {
                hasAnyPermissions = true;
                break;
            }
        }
        return hasAnyPermissions;
    }

    private boolean isDenied(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

}
