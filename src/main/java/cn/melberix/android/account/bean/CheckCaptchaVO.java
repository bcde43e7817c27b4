package cn.melberix.android.account.bean;

/**
 * 验证码校验: type names what the code was sent for.
 */
public class CheckCaptchaVO {

    private String phone_number;
    private String captcha;
    private int type;

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setType(int type) {
        this.type = type;
    }
}
