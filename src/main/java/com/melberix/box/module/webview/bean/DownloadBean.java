/*
 * Carries a file the web page asks to save: its file name and its content, exposed through getters
 * only.
 */
package com.melberix.box.module.webview.bean;

/**
 * 页面要求保存的文件: 文件名和内容
 */
public class DownloadBean extends BaseBean {
    private String filename;
    private String file;

    public String getFilename() {
        return filename;
    }

    public String getFile() {
        return file;
    }
}
