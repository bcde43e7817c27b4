/*
 * Carries the activation code that AccountApi.activieEmail posts as its body.
 */
package cn.melberix.android.account.bean;

/**
 * 邮箱激活请求体.
 */
public class ActiveEmailVO {

    private String active_code;

    public void setActive_code(String active_code) {
        this.active_code = active_code;
    }
}
