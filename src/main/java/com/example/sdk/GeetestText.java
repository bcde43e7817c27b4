/*
 * Returns fixed Chinese captions, one for each button state; isAvailable returns true
 * unconditionally.
 */
package com.example.sdk;

/**
 * 验证按钮上的文字。
 */
public class GeetestText {
    public static boolean isAvailable() {
        return true;
    }

    public String offlineText() {
        return "网络不给力";
    }

    public String waitText() {
        return "请稍候";
    }

    public String successText() {
        return "验证成功";
    }

    public String clickText() {
        return "点击按钮进行验证";
    }

    public String scanningText() {
        return "正在验证";
    }

    public String errorText() {
        return "验证失败，请重试";
    }
}
