package cn.melberix.android.account.bean;

/**
 * 更换绑定手机号的请求体; the code is the one sent to the new number.
 */
public class UpdateBindPhoneVO {

    private String old_phone_number;
    private String new_phone_number;
    private String captcha;

    public void setOld_phone_number(String old_phone_number) {
        this.old_phone_number = old_phone_number;
    }

    public void setNew_phone_number(String new_phone_number) {
        this.new_phone_number = new_phone_number;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
