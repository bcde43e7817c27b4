/*
 * Holds an event the page sends: its name, plus the payload kept as a raw org.json JSONObject
 * rather than a typed bean.
 */
package com.melberix.box.module.webview.event;

import org.json.JSONObject;

/**
 * 页面发来的事件 {"event","data"}
 */
public class ResponseEvent {
    private String event;
    private JSONObject data;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
