/*
 * AccountApi.bindStatus answers a list of these, and with no setters its fields come only from the
 * parsed reply.
 */
package cn.melberix.android.account.bean;

/**
 * 一个第三方平台(wechat, qq)的绑定状态.
 */
public class BindStatusVO {

    private String platform;
    private boolean bound;

    public String getPlatform() {
        return platform;
    }

    public boolean isBound() {
        return bound;
    }

}
