/*
 * QQManager fills it when the QQ SDK reports success: access_token and openid from the SDK reply,
 * app_id from PlatformConfig.getQqAppId and pid from PlatformConfig.getPID, then hands it to
 * AccountRequest.loginByQQ.
 */
package cn.melberix.android.account.bean;

/**
 * QQ登录: the token and openid the QQ SDK handed back.
 */
public class QQLoginVO {

    private String access_token;
    private String openid;
    private String app_id;
    private String pid;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
