package com.melberix.common.login.bean;

/**
 * 密码登录请求体 of LoginService: identify is the phone number or user name.
 */
public class LoginVO {

    private String identify;
    private String password;
    private String pid;

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
