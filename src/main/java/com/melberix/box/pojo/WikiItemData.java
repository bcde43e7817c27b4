/*
 * One comic or fan-fiction row from the wiki lists. setCollected is the only setter, so the
 * collected state can be changed locally without reloading the row.
 */
package com.melberix.box.pojo;

/**
 * 一部漫画或同人 in the wiki lists. collected is the string "true" or "false".
 */
public class WikiItemData {
    private String id;
    private String title;
    private String introduction;
    private String nickname;
    private String cover_pic;
    /**
     * Compare against "true" as text. Boolean.parseBoolean treats null and any other text as
     * false.
     */
    private String collected;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public String getCollected() {
        return collected;
    }

    public void setCollected(String collected) {
        this.collected = collected;
    }
}
