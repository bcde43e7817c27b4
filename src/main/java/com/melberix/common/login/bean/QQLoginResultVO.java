/*
 * Result of a QQ login: token, cmid and user info, the same three fields as WechatLoginResultVO,
 * without password or expiry data.
 */
package com.melberix.common.login.bean;

public class QQLoginResultVO {
    private String token;
    private String cmid;
    private UserInfoVO user_info;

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

    public UserInfoVO getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoVO user_info) {
        this.user_info = user_info;
    }
}
