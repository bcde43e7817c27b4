/*
 * Wraps a single text shown to the user, fixed once by the constructor.
 */
package com.melberix.box.module.webview.bean;

/**
 * 给用户看的提示
 */
public class Message {
    private final String message;

    public Message(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
