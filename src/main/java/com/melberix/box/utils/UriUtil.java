/*
 * Percent-encodes a URL string before parsing it, keeping the characters ":/-![].,%?&=" literal.
 * For example, a space becomes %20, while existing %XX sequences pass through unchanged.
 */
package com.melberix.box.utils;

import android.net.Uri;

public class UriUtil {

    public static Uri parseUrl(String url){
        return Uri.parse(Uri.encode(url,":/-![].,%?&="));

    }
}
