/*
 * Read access to a comment's id, author, time, text and likes, with setters for only the like flag
 * and count.
 */
package com.melberix.box.pojo;

public interface ICommentItem {
    String getId();
    String getUser_id();
    String getAvatar();
    String getCreate_time();
    String getNickname();
    int getZan_num();
    boolean isZan();
    void setIs_zan(int is_zan);
    void setZan_num(int zan_num);
    String getContent();
}
