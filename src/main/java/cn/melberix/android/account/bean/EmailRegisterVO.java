/*
 * Gathers what AccountApi.emailRegister posts; no field is checked here, and any setter not called
 * leaves its field null in the request.
 */
package cn.melberix.android.account.bean;

/**
 * 邮箱注册请求体.
 */
public class EmailRegisterVO {

    private String email;
    private String password;
    private String language;
    private String pid;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
