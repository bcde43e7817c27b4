/*
 * Handles two kinds of broadcast. A connectivity change while the network is up posts an
 * UpdateCheckEvent on the default bus. An added or replaced package clears the UpdateDownloader
 * singleton.
 */
package com.melberix.box.module.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.melberix.box.module.update.download.UpdateDownloader;
import com.melberix.box.module.update.events.UpdateCheckEvent;
import com.melberix.box.utils.NetworkUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络恢复时重新检查更新; 安装或替换了应用后清掉下载的安装包
 */
public class UpdatedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // Connectivity broadcasts also arrive when the network is lost, so only a connected
            // state posts.
            if (NetworkUtil.isNetworkConnected(context)) {
                EventBus.getDefault().post(new UpdateCheckEvent());
            }
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
            UpdateDownloader.getInstance().clear();
        }
    }
}
