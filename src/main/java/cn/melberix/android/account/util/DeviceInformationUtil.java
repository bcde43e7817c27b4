package cn.melberix.android.account.util;

import android.os.Build;

public class DeviceInformationUtil {

    /**
     * The X-MelbeRix-Mobile-Requested header: platform, system version, device model and pid.
     */
    public static String getHeader() {
        return "android;" + Build.VERSION.RELEASE + ";" + Build.MODEL + ";" + PlatformConfig.getPID();
    }
}
