/*
 * The one field AccountApi.setPassword puts to account/password/first.
 */
package cn.melberix.android.account.bean;

/**
 * 新用户设置初始密码的请求体.
 */
public class PasswordFirstVO {

    private String password;

    public void setPassword(String password) {
        this.password = password;
    }
}
