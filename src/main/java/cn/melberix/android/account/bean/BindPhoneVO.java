/*
 * Filled only through setters and never read back; AccountApi.bindPhone posts it after the code
 * has been sent to that number.
 */
package cn.melberix.android.account.bean;

/**
 * 绑定手机号的请求体.
 */
public class BindPhoneVO {

    private String phone_number;
    private String captcha;

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
