/*
 * Builds strings meant for the page in the web view, without sending anything itself.
 * sendMessageToJS serializes a map to JSON. The event methods wrap a bean in a RequestEvent
 * through callJS, which returns a javascript: URL that calls boxCallJs with that JSON. Callers
 * must load or evaluate the returned string.
 */
package com.melberix.box.module.webview.bridge;

import com.melberix.android.common.utils.DevUtil;
import com.melberix.box.module.webview.bean.BaseBean;
import com.melberix.box.module.webview.bean.EditBean;
import com.melberix.box.module.webview.bean.MusicBean;
import com.melberix.box.module.webview.event.EventKey;
import com.melberix.box.module.webview.event.RequestEvent;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

public class Android2Js {
    /**
     * 回调 Js
     */
    public static String sendMessageToJS(HashMap<String, String> m) {
        // Stays empty when Gson throws, so callers get "" instead of an exception.
        String result = "";
        try {
            result = new GsonBuilder().enableComplexMapKeySerialization().create().toJson(m);
        } catch (Exception e) {
        }
        return result;
    }

    public static String sendMusicEvent(boolean isPlay) {
        MusicBean bean = new MusicBean();
        bean.setPlay(isPlay);
        String str = callJS(EventKey.MUSIC, bean);
        return str;
    }

    public static String sendEditDialogEvent(String text, boolean isOK) {
        EditBean bean = new EditBean();
        bean.setText(text);
        String str = callJS(EventKey.EDITDIALOG, bean);
        return str;
    }

    public static String callJS(String event, BaseBean data) {
        // The event name and bean are serialized together, so the page receives one JSON object
        // holding both the event key and its data.
        RequestEvent requestEvent = new RequestEvent();
        requestEvent.setEvent(event);
        requestEvent.setData(data);
        String json = new Gson().toJson(requestEvent);
        // The JSON is placed inside single quotes exactly as Gson produced it and becomes the
        // argument string of boxCallJs.
        String str = "javascript:boxCallJs('" + json + "')";
        DevUtil.d("@@@@@", "callJS :" + str);
        return str;
    }

}
