/*
 * Returns fixed, fully opaque ARGB values, one per animation element or state. themeColor and
 * dotColor return the same value.
 */
package com.example.sdk;

/**
 * 验证按钮动画的颜色（ARGB）。
 */
public class GeetestColor {
    public int cornerColor() {
        return 0xFFBBBBBB;
    }

    public int dotColor() {
        return 0xFF3873FF;
    }

    public int failColor() {
        return 0xFFDE3A21;
    }

    public int themeColor() {
        return 0xFF3873FF;
    }

    public int scanLineColor() {
        return 0xFF80A6FF;
    }

    public int pointColor() {
        return 0xFFFFFFFF;
    }

    public int successColor() {
        return 0xFF18A452;
    }
}
