/*
 * Common supertype that lets callJS accept any bean as its data payload.
 */
package com.melberix.box.module.webview.bean;

public class BaseBean {
    public BaseBean() {
    }
}
