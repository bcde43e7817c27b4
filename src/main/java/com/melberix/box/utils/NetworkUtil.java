/*
 * Reports connectivity from ConnectivityManager. One method checks for any active connected
 * network, and the other two check the Wi-Fi or mobile network type specifically.
 */
package com.melberix.box.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    public static boolean isNetworkConnected(Context context) {
        boolean isConnect = false;
        // A null context or an unavailable service gives false instead of throwing.
        if (context != null) {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager != null) {
                NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
                // An active network can exist while still connecting, so isConnected is required
                // as well as a non-null result.
                isConnect = (networkInfo != null && networkInfo.isConnected());
            }
        }
        return isConnect;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Asks about the Wi-Fi type itself rather than the active network, so this can be true
        // even when mobile data is the default route.
        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isMobileConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // False when the device has no mobile network info at all.
        return networkInfo != null && networkInfo.isConnected();
    }
}
