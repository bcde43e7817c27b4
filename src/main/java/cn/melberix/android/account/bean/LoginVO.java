package cn.melberix.android.account.bean;

/**
 * 密码登录请求体: identity is a user name, phone number or email.
 */
public class LoginVO {

    private String identity;
    private String password;
    private String pid;

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
