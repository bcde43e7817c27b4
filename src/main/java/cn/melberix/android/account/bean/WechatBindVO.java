package cn.melberix.android.account.bean;

/**
 * 微信绑定: the auth code the WeChat app handed back.
 */
public class WechatBindVO {

    private String code;
    private String app_id;

    public void setCode(String code) {
        this.code = code;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }
}
