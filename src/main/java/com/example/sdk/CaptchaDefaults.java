/*
 * Exposes two class-wide strings through instance getters, so every instance returns the same
 * values.
 */
package com.example.sdk;

public class CaptchaDefaults {
    private static String primary = "";
    private static String secondary = "";

    public String getPrimary() {
        return primary;
    }

    public String getSecondary() {
        return secondary;
    }

}
