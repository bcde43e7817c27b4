package cn.melberix.android.account.bean;

/**
 * 手机号 + 密码 + 短信验证码, used by the username, password and bind-phone requests.
 */
public class PasswordVO {

    private String phone_number;
    private String password;
    private String captcha;

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
