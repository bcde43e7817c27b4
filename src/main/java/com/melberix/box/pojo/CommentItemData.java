/*
 * Holds one comment's ids, author nickname and avatar, text, creation time as a string, status,
 * like count and like flag. It implements ICommentItem, so code using that interface reads these
 * values and can change only the like count and flag. The remaining setters are reachable only
 * through this class.
 */
package com.melberix.box.pojo;

public class CommentItemData implements ICommentItem {
    private String create_time;
    private String id;
    private String user_id;
    private String nickname;
    private String avatar;
    private String question_id;
    private String content;
    private int zan_num;
    private String status;
    private String current_user_id;
    private int is_zan;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    @Override
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    @Override
    public int getZan_num() {
        return zan_num;
    }

    @Override
    public void setZan_num(int zan_num) {
        this.zan_num = zan_num;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCurrent_user_id() {
        return current_user_id;
    }

    public void setCurrent_user_id(String current_user_id) {
        this.current_user_id = current_user_id;
    }

    public int getIs_zan() {
        return is_zan;
    }

    @Override
    public void setIs_zan(int is_zan) {
        this.is_zan = is_zan;
    }

    /**
     * Only a stored 1 counts as liked; the default 0 or any other value returns false.
     */
    @Override
    public boolean isZan() {
        return is_zan == 1;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
