package cn.melberix.android.account.bean;

/**
 * 微信登录: the auth code the WeChat app handed back.
 */
public class WechatLoginVO {

    private String code;
    private String app_id;
    private String pid;

    public void setCode(String code) {
        this.code = code;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
