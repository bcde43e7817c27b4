/*
 * Only a phone number; used by the four captcha calls that need no Geetest result.
 */
package cn.melberix.android.account.bean;

/**
 * 发送短信验证码的请求体.
 */
public class PasswordCaptchaVO {

    private String phone_number;

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }
}
