/*
 * Holds the values of one captcha initialization as mutable fields with paired getters and
 * setters. No method validates or derives anything, so each getter returns whatever its setter
 * last stored, or null, 0 or false if nothing was set.
 */
package com.example.sdk;

/**
 * 极验版本sdk的极验初始化配置类
 */

public class CaptchaConfig{

    private String result;
    private String gt;
    private String theme;
    private String challenge;
    private int success;
    private String api_server;
    private String validate;
    /**
     * gtt backs getGt and setGt, while gt backs getGt2 and setGt2, so the two pairs read and write
     * separate values even though both setters take a parameter named gt.
     */
    private String gtt;

    public String getGt() {
        return gtt;
    }

    public void setGt(String gt) {
        this.gtt = gt;
    }

    private String slide;

    public String getSlide() {
        return slide;
    }

    public void setSlide(String slide) {
        this.slide = slide;
    }

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    /**
     * Stays false until setLogo is called, like every boolean field here.
     */
    private boolean logo;

    public boolean isLogo() {
        return logo;
    }

    public void setLogo(boolean logo) {
        this.logo = logo;
    }

    public String getDowntime() {
        return downtime;
    }

    public void setDowntime(String downtime) {
        this.downtime = downtime;
    }

    /**
     * Declared after the accessors that use it; Java allows this, since field order inside a class
     * does not affect access from methods.
     */
    private String downtime;
    private String static_servers;

    public String getStaticServers() {
        return static_servers;
    }

    public void setStaticServers(String static_servers) {
        this.static_servers = static_servers;
    }


    public String getGt2() {
        return gt;
    }

    public void setGt2(String gt) {
        this.gt = gt;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public String getApiServer() {
        return api_server;
    }

    public void setApiServer(String api_server) {
        this.api_server = api_server;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
