/*
 * Small resource helpers: one parses an HTML string into styled text, and the other reads a string
 * resource through the application context, so no Activity is needed.
 */
package com.melberix.box.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.Html;
import android.text.Spanned;

import com.melberix.box.BaseApplication;

public class ResourceUtil {

    public static Spanned toSpanned(String str) {
        // Html.fromHtml turns tags such as <b> into spans that a TextView can display.
        return Html.fromHtml(str);
    }

    public static String getStringResource(@StringRes int stringResId) {
        Context context = BaseApplication.getInstance().getApplication();
        return context.getString(stringResId);
    }
}
