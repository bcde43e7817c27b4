/*
 * Carries the id of a work the creation page asks to publish.
 */
package com.melberix.box.module.webview.bean;

/**
 * 创作页面要发布的作品
 */
public class PublishBean extends BaseBean {
    private String id;

    public String getId() {
        return id;
    }
}
