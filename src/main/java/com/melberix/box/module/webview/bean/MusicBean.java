/*
 * Bean with one flag; Gson serializes it under the field name isPlay when callJS builds the event
 * JSON.
 */
package com.melberix.box.module.webview.bean;

public class MusicBean extends BaseBean {
    private boolean isPlay;

    public MusicBean() {
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }
}
