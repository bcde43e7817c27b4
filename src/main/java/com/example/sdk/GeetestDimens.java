/*
 * Returns fixed sizes in dp, so callers must scale them by the display density before drawing.
 * cornerSize equals outerRadius, and successRadius equals failRadius.
 */
package com.example.sdk;

/**
 * 验证按钮动画的尺寸（dp）。
 */
public class GeetestDimens {
    public float cornerSize() {
        return 12f;
    }

    public float innerRadius() {
        return 6f;
    }

    public float outerRadius() {
        return 12f;
    }

    public float breatheRadius() {
        return 7f;
    }

    public float waitRadius() {
        return 2f;
    }

    public float successRadius() {
        return 11f;
    }

    public float failRadius() {
        return 11f;
    }

    public float failLineLength() {
        return 5f;
    }
}
