/*
 * One fan-fiction search row. view_times arrives as a string, while update_time is a number of
 * seconds.
 */
package com.melberix.box.pojo;

/**
 * 同人搜索结果的一行. update_time is in seconds; lastUpdateSection is null once finished.
 */
public class NovelItemData {
    private String id;
    private String title;
    private String nickname;
    private String fanfic_type_name;
    private String view_times;
    private String introduction;
    private long update_time;
    private String cover_pic;
    /**
     * Null for a finished work, so check it before calling getName().
     */
    private LastUpdateSection lastUpdateSection;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFanfic_type_name() {
        return fanfic_type_name;
    }

    public String getView_times() {
        return view_times;
    }

    public String getIntroduction() {
        return introduction;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public LastUpdateSection getLastUpdateSection() {
        return lastUpdateSection;
    }

    /**
     * Keeps only the name of the latest section.
     */
    public static class LastUpdateSection {
        private String name;

        public String getName() {
            return name;
        }
    }
}
