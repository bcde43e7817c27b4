/*
 * Holds three angles; getAngle returns only angleZ, the rotation about the screen normal that the
 * loading sector turns by.
 */
package com.example.sdk;

/**
 * 陀螺仪转过的角度（度），由 GT3GeetestButton 发出，GT3GeetestView 用绕屏幕法线的角度转动加载扇形。
 */
public class AngleEvent {
    private float angleX;
    private float angleY;
    private float angleZ;

    public AngleEvent(float angleX, float angleY, float angleZ) {
        this.angleX = angleX;
        this.angleY = angleY;
        this.angleZ = angleZ;
    }

    public float getAngle() {
        return angleZ;
    }
}
