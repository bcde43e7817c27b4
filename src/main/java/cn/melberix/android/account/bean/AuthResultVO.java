package cn.melberix.android.account.bean;

/**
 * 基础认证信息: a login without phone number and email still has to bind a phone.
 */
public class AuthResultVO {

    private String phone_number;
    private String email;

    public String getPhone_number() {
        return phone_number;
    }

    public String getEmail() {
        return email;
    }
}
