/*
 * Process-wide wrapper over the private "box_common_config" preferences file. One editor is
 * created up front and reused, and each put commits synchronously.
 */
package com.melberix.box.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.melberix.box.BaseApplication;

/**
 * Shared Preferences
 */
public class SharedPrefs {

    /**
     * volatile, so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile SharedPrefs instance;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    private SharedPrefs() {
        sharedPreferences = BaseApplication.getInstance().getApplication()
                .getSharedPreferences("box_common_config", Context.MODE_PRIVATE);
        // Reusing one editor means every commit also writes any other pending edits made through
        // it.
        editor = sharedPreferences.edit();
    }

    public static SharedPrefs getInstance() {
        if (instance == null) {
            synchronized (SharedPrefs.class) {
                if (instance == null) {
                    instance = new SharedPrefs();
                }
            }
        }
        return instance;
    }

    public void putBoolean(String key, Boolean value) {
        editor.putBoolean(key, value);
        // commit writes to disk on the calling thread; its success result is ignored.
        editor.commit();
    }

    public void putString(String key, String value) {
        // A null key is skipped instead of being stored.
        if (key != null) {
            editor.putString(key, value);
            editor.commit();
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }
}
