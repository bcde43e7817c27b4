package cn.melberix.android.account.util;

public class TimeUtil {

    /**
     * 当前时间, epoch seconds (the unit of the server's token times).
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * True while the token is still valid but due for renewal: from refreshExpire on, before
     * expiredAt.
     */
    public static boolean inTime(long expiredAt, long refreshExpire) {
        long now = getCurrentTime();
        return now >= refreshExpire && now < expiredAt;
    }
}
