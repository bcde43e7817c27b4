/*
 * Sent by the PasswordTokenVO overloads of updatePassword and resetPassword, which go to the token
 * paths.
 */
package cn.melberix.android.account.bean;

/**
 * 凭 checkCatcha 换来的 token 修改或重置密码.
 */
public class PasswordTokenVO {

    private String new_password;
    private String token;

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
