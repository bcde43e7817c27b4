/*
 * Result of a login: user info, token, cmid, whether the account has a password, and when the
 * token expires.
 */
package com.melberix.common.login.bean;

public class LoginResultVO {
    private UserInfoVO user_info;
    private String token;
    private String cmid;
    private boolean has_password;
    /** Epoch seconds when the token expires. */
    private long expiration_time;

    public UserInfoVO getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoVO user_info) {
        this.user_info = user_info;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCmid() {
        return cmid;
    }

    public void setCmid(String cmid) {
        this.cmid = cmid;
    }

    public boolean isHas_password() {
        return has_password;
    }

    public void setHas_password(boolean has_password) {
        this.has_password = has_password;
    }

    /**
     * There is no setter, so only direct writes to the field can fill this; compare it with
     * System.currentTimeMillis() / 1000 to check expiry.
     */
    public long getExpiration_time() {
        return expiration_time;
    }

    @Override
    public String toString() {
        // Prints only user_info, token and cmid.
        return "LoginResultVO{" +
                "user_info=" + user_info +
                ", token='" + token + '\'' +
                ", cmid='" + cmid + '\'' +
                '}';
    }
}
