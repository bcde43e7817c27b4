/*
 * Splash screen: onCreate starts a UserInfoTask on a new background thread and hands it this
 * activity. The screen moves on to MainActivity only from onRequestPermissionsResult, and only
 * when the result carries PERMISSION_REQUEST_CODE and permissionRequested is already true. Whether
 * the permissions were granted does not matter.
 */
package com.melberix.box.module.welcome;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.melberix.android.common.arms.lifecycle.AppManager;
import com.melberix.box.R;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.permission.PermissionRequester;

/**
 * 启动页: 在后台设置统计和崩溃上报的用户信息, 申请权限, 然后进入首页
 */
public class FirstActivity extends CmBaseActivity {
    private static final int PERMISSION_REQUEST_CODE = 100;

    AppManager mManager;

    PermissionRequester permissionHelper;

    /**
     * The two runtime permissions asked for at start: writing external storage and reading phone
     * state.
     */
    String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    //UserInfoTask 已经申请过权限
    volatile boolean permissionRequested;

    @Override
    protected int contentViewId() {
        return R.layout.activity_first;
    }

    @Override
    protected int actionBarId() {
        return -1;
    }

    @Override
    protected void setupComponent(CmAppComponent appComponent) {
        createComponent(appComponent).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionHelper = new PermissionRequester(this);
        // The task gets the activity itself, so its work runs off the main thread while the splash
        // layout is shown.
        new Thread(new UserInfoTask(this)).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 无论是否允许, 都进入首页
        if (requestCode == PERMISSION_REQUEST_CODE && permissionRequested) {
            // A result with another request code, or one that arrives before permissionRequested
            // is set, leaves the user on this screen.
            startActivity(new Intent(this, MainActivity.class));
            // Finishing removes the splash from the back stack, so pressing Back on the home
            // screen does not return here.
            finish();
        }
    }
}
