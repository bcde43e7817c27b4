/*
 * Carries the title and default text of an edit dialog that the page asks for, with getters and
 * setters for both fields.
 */
package com.melberix.box.module.webview.bean;

/**
 * 编辑框: 标题和默认文字 (页面的 editdialog 事件或 prompt)
 */
public class EditBean extends BaseBean {
    private String title;
    private String text;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
