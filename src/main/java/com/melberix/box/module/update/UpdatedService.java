/*
 * Runs as a sticky Android service that asks a server whether a newer app version exists, hands
 * positive answers to UpdateDownloader and reacts to EventBus events. Creation initialises the
 * downloader and registers a receiver for connectivity and package-install broadcasts. Each start
 * command and each UpdateCheckEvent triggers checkUpdate. Progress events drive a notification,
 * dialog events open install, download or prompt dialogs through the injected AppManager, and
 * status messages addressed to this class become error toasts. Destruction unregisters the
 * receiver, cancels the download, removes the notification and dismisses the dialogs.
 */
package com.melberix.box.module.update;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.melberix.android.common.arms.lifecycle.AppManager;
import com.melberix.android.common.utils.Toasts;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.http.UpdateService;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.http.core.ResponseDataSubscriber;
import com.melberix.box.module.base.CmBaseService;
import com.melberix.box.module.update.utils.UpdateDialogs;
import com.melberix.box.module.update.download.UpdateDownloader;
import com.melberix.box.module.update.events.DialogEvent;
import com.melberix.box.module.update.events.DownloadProgress;
import com.melberix.box.module.update.events.StatusMessage;
import com.melberix.box.module.update.events.UpdateCheckEvent;
import com.melberix.box.pojo.UpdateInfo;
import com.melberix.box.utils.CommonUtils;
import com.melberix.box.utils.IdConstants;
import com.melberix.box.utils.NetworkUtil;
import com.melberix.box.utils.NotificationHelper;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdatedService extends CmBaseService {

    /**
     * Set by the member injector during setupComponent; checkUpdate uses it to query the server.
     */
    UpdateService updateService;

    /**
     * Set by the member injector; passed to each UpdateDialogs show call in onDialogEvent.
     */
    AppManager appManager;

    private UpdatedReceiver receiver;

    /**
     * True while an update request is in flight; checkUpdate starts no new request until onFailure
     * or onSuccess resets it.
     */
    private boolean updating = false;

    @Override
    protected void setupComponent(CmAppComponent appComponent) {
        createComponent(appComponent).inject(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        UpdateDownloader.getInstance().init(getApplicationContext());
        registerReceiver2();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        checkUpdate();
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again and so rechecks for an update.
        return Service.START_STICKY;
    }

    @Override
    public boolean stopService(Intent name) {
        return super.stopService(name);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver2();
        UpdateDownloader.getInstance().cancel();
        // Uses the same randomId as onProgressEvent, so the progress notification is the one
        // removed.
        NotificationHelper.getInstance().cancelNotification(IdConstants.RandomIdHolder.randomId);
        UpdateDialogs.dismissDialogs();
        super.onDestroy();
    }

    /**
     * 注册广播, 监听网络状态
     */
    private void registerReceiver2() {
        // Unregistering first keeps a repeated call from leaving an earlier receiver registered
        // beside the new one.
        unregisterReceiver2();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        receiver = new UpdatedReceiver();
        registerReceiver(receiver, intentFilter);
    }

    /**
     * 取消注册广播
     */
    private void unregisterReceiver2() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Returns early with no network, while a download runs, or while a request is pending.
     * Otherwise it sets updating and queries the server with app key, version code and channel on
     * an io thread. Both callbacks clear updating; only a non-null response whose data has
     * need_update set reaches the downloader.
     */
    private void checkUpdate() {
        if (!NetworkUtil.isNetworkConnected(getApplicationContext())
                || UpdateDownloader.getInstance().isDownloading()
                || updating) {
            return;
        }
        updating = true;
        updateService.update(CommonUtils.getAppKey(), CommonUtils.getVersionCode(getApplicationContext()), CommonUtils.getChannelName()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new ResponseDataSubscriber<UpdateInfo>() {
            @Override
            public void onFailure(ResponseBody responseBody) {
                updating = false;
            }

            @Override
            public void onSuccess(ResponseBody<UpdateInfo> responseBody) {
                updating = false;
                if (responseBody == null) {
                    return;
                }
                UpdateInfo updateInfo = responseBody.getData();
                if (updateInfo != null && updateInfo.need_update) {
                    UpdateDownloader.getInstance().checkUpdate(updateInfo);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressEvent(DownloadProgress progressEvent) {
        try {
            long finished = progressEvent.getFinishedLength();
            long total = progressEvent.getTotalLength();
            // Multiplying before dividing keeps the percentage from truncating: 512 of 2048 gives
            // 51200 / 2048 = 25. A total of 0 throws ArithmeticException, which the catch absorbs,
            // so the notification is not updated.
            int progress = (int) ((finished * 100) / total);
            NotificationHelper.getInstance().showProgress(this, IdConstants.RandomIdHolder.randomId, progress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogEvent(DialogEvent dialogEvent) {
        if (dialogEvent == null) {
            return;
        }
        // Action types other than these three cases fall to default and show nothing.
        switch (dialogEvent.getActionType()) {
            case INSTALL:
                UpdateDialogs.showInstallDialog(appManager, dialogEvent.getUpdateInfo());
                break;

            case DOWNLOAD:
                UpdateDialogs.showUpdateDialog(appManager, dialogEvent.getUpdateInfo());
                break;

            case PROMPT:
                UpdateDialogs.showPromptDialog(appManager, dialogEvent.getUpdateInfo());
                break;

            default:
                break;
        }
    }

    /**
     * With no threadMode this runs on the thread that posted the event; checkUpdate applies the
     * same guards as for onStartCommand.
     */
    @Subscribe
    public void onUpdateEvent(UpdateCheckEvent updateEvent) {
        if (updateEvent == null) {
            return;
        }
        checkUpdate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(StatusMessage msgEvent) {
        // Only messages whose identifier equals this class's id key are shown, so messages for
        // other components are dropped.
        if (msgEvent == null || !msgEvent.identifier.equals(CommonUtils.getClassIdKey(this.getClass()))) {
            return;
        }
        Toasts.shortError(this, msgEvent.message);
    }
}
