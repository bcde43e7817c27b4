/*
 * Event names shared by both bridge directions; JsonHelper switches on them, so they must match
 * the page's strings exactly.
 */
package com.melberix.box.module.webview.event;

public class EventKey {

    public static final String PUBLISH = "publish";
    public static final String DOWNLOAD = "download";
    public static final String MUSIC = "music";
    public static final String EDITDIALOG = "editdialog";
}
