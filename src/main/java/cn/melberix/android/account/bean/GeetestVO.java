/*
 * Built in two steps: GeetestRequest.getGeetest copies the three geetest fields from the
 * verification result, and the caller then sets the phone number before sendCode or
 * resetPasswordCaptcha posts it.
 */
package cn.melberix.android.account.bean;

/**
 * 发送短信验证码的请求体: the captcha result plus the phone number.
 */
public class GeetestVO {

    /**
     * GeetestRequest never sets this, so it stays null unless the caller fills it.
     */
    private String phone_number;
    private String geetest_challenge;
    private String geetest_validate;
    private String geetest_seccode;

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setGeetest_challenge(String geetest_challenge) {
        this.geetest_challenge = geetest_challenge;
    }

    public void setGeetest_validate(String geetest_validate) {
        this.geetest_validate = geetest_validate;
    }

    public void setGeetest_seccode(String geetest_seccode) {
        this.geetest_seccode = geetest_seccode;
    }
}
