/*
 * Resolves the two captcha endpoints, falling back to built-in defaults, and can redirect both to
 * another host through a system property.
 */
package com.example.sdk;

/**
 * 验证接口地址：API1 取验证参数（gt、challenge），API2 做二次校验。
 * 设置了系统属性 melberix.server 时，地址的主机换成它。
 */
public class GeetestApi {
    /**
     * These are static, so a URL set through any instance applies to every getApi1 or getApi2
     * caller; while one is null, its default is used.
     */
    private static String api1;
    private static String api2;

    public void setApi1(String api1Url) {
        api1 = api1Url;
    }

    public void setApi2(String api2Url) {
        api2 = api2Url;
    }

    public static String getApi1() {
        return server(api1 != null ? api1 : "https://api.app-host.example/tiger/register_slide");
    }

    public static String getApi2() {
        return server(api2 != null ? api2 : "http://www.geetest.com/demo/gt/validate-slide");
    }

    /** 把地址的协议和主机换成 melberix.server（未设置时原样返回）。 */
    public static String server(String url) {
        String base = System.getProperty("melberix.server");
        if (base == null || base.isEmpty()) {
            return url;
        }
        // The scheme and host, up to the first slash, are replaced by base, and the path and query
        // are kept. The base gets a trailing slash so the path is not glued onto it. A URL with no
        // slash after its host does not match and is returned unchanged.
        return url.replaceFirst("^https?://[^/]+/", base.endsWith("/") ? base : base + "/");
    }
}
