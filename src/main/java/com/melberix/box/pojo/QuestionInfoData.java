/*
 * Holds one post's text, author and counters after deserialization, exposed only through getters.
 */
package com.melberix.box.pojo;

/**
 * One post as the detail endpoint sends it. Every field is a String, counts and time included.
 */
public class QuestionInfoData {
    private String id;
    private String title;
    private String content;
    private String user_id;
    private String author_name;
    private String author_avatar;
    private String avatar;
    private String time;
    /**
     * A caller that needs reply_times as a number must parse it and handle null or non-numeric
     * text.
     */
    private String reply_times;
    private String view_times;
    private String work_user_id;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getAuthor_avatar() {
        return author_avatar;
    }

    public String getTime() {
        return time;
    }

    public String getReply_times() {
        return reply_times;
    }
}
