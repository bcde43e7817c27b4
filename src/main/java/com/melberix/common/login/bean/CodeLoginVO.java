/*
 * Carries a phone number, a captcha and a pid for a code login; all three are strings with plain
 * accessors and stay null until set.
 */
package com.melberix.common.login.bean;

public class CodeLoginVO {
    private String phone_number;
    private String captcha;
    private String pid;

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
