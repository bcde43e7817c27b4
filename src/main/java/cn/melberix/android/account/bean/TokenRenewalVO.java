package cn.melberix.android.account.bean;

/**
 * Token times in epoch seconds: expired_at ends the login, and from refresh_expire on the token is
 * due for renewal (see TimeUtil.inTime). A login stores only expired_at, so refresh_expire is 0.
 */
public class TokenRenewalVO {

    private long expired_at;
    private long refresh_expire;

    public long getExpired_at() {
        return expired_at;
    }

    public void setExpired_at(long expired_at) {
        this.expired_at = expired_at;
    }

    public long getRefresh_expire() {
        return refresh_expire;
    }

    @Override
    public String toString() {
        return "TokenRenewalVO{" +
                "expired_at=" + expired_at +
                ", refresh_expire=" + refresh_expire +
                '}';
    }
}
