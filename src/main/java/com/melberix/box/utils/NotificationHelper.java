/*
 * Shows download-progress notifications through one shared instance. The constructor takes the
 * application context, the notification manager and, on Android 8.0 and later, a channel.
 * showProgress keeps one builder per notification id so repeated updates change only the text and
 * progress bar, and cancelNotification removes both the builder and the notification.
 */
package com.melberix.box.utils;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.melberix.box.BaseApplication;
import com.melberix.box.R;

import java.util.HashMap;

/**
 * Notification Utils
 */

public class NotificationHelper {

    private NotificationManager notificationManager;
    /**
     * Builders keyed by notification id; an entry exists only while that id's notification is
     * live.
     */
    private HashMap<Integer, NotificationCompat.Builder> notificationBuilders;
    /**
     * Stays null below Android 8.0, where channels do not exist.
     */
    private String channelId;

    private enum NotificationHelperHolder {

        instance;
        /**
         * The enum holder builds one helper lazily and keeps it for the whole process.
         */
        NotificationHelper mNotificationUtil = new NotificationHelper();

        private NotificationHelper getHelper() {
            return mNotificationUtil;
        }
    }

    public static NotificationHelper getInstance() {
        return NotificationHelperHolder.instance.getHelper();
    }

    private NotificationHelper() {
        // The application context lets the helper outlive any single activity.
        Context context = BaseApplication.getInstance().getApplication();
        notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilders = new HashMap<>();
        if (isOreoOrLater()) {
            channelId = createChannel(context);
        }
    }

    public void showProgress(Context context, int notificationId, int progress) {
        NotificationCompat.Builder mBuilder = null;
        // The first update for an id sets the fixed parts (title, icon, timestamp, tap intent)
        // once; later updates reuse that builder, so the timestamp stays at the first update.
        if (!notificationBuilders.containsKey(notificationId)) {
            mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setContentTitle(context.getResources().getString(R.string.app_name))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(false)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(createContentIntent(context));
            if (isOreoOrLater() && !TextUtils.isEmpty(channelId)) {
                // On Android 8.0 and later a notification needs a channel to be shown.
                mBuilder.setChannelId(channelId);
            }
            notificationBuilders.put(notificationId, mBuilder);

        } else {
            mBuilder = notificationBuilders.get(notificationId);
        }

        // "%%" yields a literal percent sign, so progress 42 reads "正在下载:42%" with a bar of 42 out
        // of 100.
        mBuilder.setContentText(String.format("正在下载:%1$d%%", progress))
                .setProgress(100, progress, false);

        // Posting again with the same id replaces the existing notification instead of adding a
        // new one.
        notificationManager.notify(notificationId, mBuilder.build());

        // At 100 the final state is posted and then immediately cancelled, and the builder is
        // dropped, so a later call with that id starts fresh.
        if (progress == 100) {
            cancelNotification(notificationId);
        }
    }

    /**
     * Request code 1 with FLAG_UPDATE_CURRENT makes every notification share and overwrite the
     * same PendingIntent. FLAG_IMMUTABLE, because Android 12 and later refuse one without a
     * mutability flag.
     */
    private PendingIntent createContentIntent(Context context) {
        return PendingIntent.getActivity(context, 1,
                new Intent(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private String createChannel(Context context) {
        // Creating a channel whose id already exists does not duplicate it, so rebuilding the
        // helper is harmless.
        String channelId = "update";
        String channelName = context.getResources().getString(R.string.notification_channel);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel channel = createNotificationChannel(channelId, channelName, importance);
        return channel.getId();
    }

    @TargetApi(Build.VERSION_CODES.O)
    private NotificationChannel createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        notificationManager.createNotificationChannel(channel);
        return channel;
    }

    public void cancelNotification(int notificationId) {
        // Only ids that showProgress created are cancelled; unknown ids are ignored.
        if (notificationBuilders.containsKey(notificationId)) {
            notificationBuilders.remove(notificationId);
            notificationManager.cancel(notificationId);
        }
    }
}
