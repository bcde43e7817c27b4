/*
 * Pairs an event name with a BaseBean payload to form an event sent to the page; both are filled
 * through setters.
 */
package com.melberix.box.module.webview.event;

import com.melberix.box.module.webview.bean.BaseBean;

/**
 * 发给页面的事件 {"event","data"}
 */
public class RequestEvent {
    private String event;
    private BaseBean data;

    public void setEvent(String event) {
        this.event = event;
    }

    public void setData(BaseBean data) {
        this.data = data;
    }
}
