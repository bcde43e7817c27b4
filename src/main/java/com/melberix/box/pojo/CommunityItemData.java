/*
 * Holds one community post as listed: ids, title, author and latest-reply details, counters and
 * three flags. Most counters are strings, while the last-updated and reply times are longs and
 * create_time is a string. The three int flags are read through isOfficial, isGood and isTop, each
 * treating only 1 as set.
 */
package com.melberix.box.pojo;

public class CommunityItemData {
    private String create_time;
    private String id;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    private String author_id;
    private String answer_id_list;
    private String label_id_list;
    private String title;
    /**
     * A long, unlike the string create_time; no conversion between the two is done here.
     */
    private long last_updated_time;
    /**
     * answer_sum, view_times and zan_num are strings, while CommentItemData keeps its zan_num as
     * an int; parse before comparing or summing.
     */
    private String answer_sum;
    private String order_level;
    private String view_times;
    private String zan_num;
    private String status;
    /**
     * The flags default to 0, so an unset post reads as not official, not good and not on top.
     */
    private int is_official;
    private int is_good;
    private int is_top;
    private String user_id;
    private String authorNickname;
    private String authorAvatar;
    private String replyNickname;
    private String replyUserId;
    private long replyTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getView_times() {
        return view_times;
    }

    public void setView_times(String view_times) {
        this.view_times = view_times;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public String getAnswer_id_list() {
        return answer_id_list;
    }

    public void setAnswer_id_list(String answer_id_list) {
        this.answer_id_list = answer_id_list;
    }

    public String getLabel_id_list() {
        return label_id_list;
    }

    public void setLabel_id_list(String label_id_list) {
        this.label_id_list = label_id_list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getLast_updated_time() {
        return last_updated_time;
    }

    public void setLast_updated_time(long last_updated_time) {
        this.last_updated_time = last_updated_time;
    }

    public String getAnswer_sum() {
        return answer_sum;
    }

    public void setAnswer_sum(String answer_sum) {
        this.answer_sum = answer_sum;
    }

    public String getOrder_level() {
        return order_level;
    }

    public void setOrder_level(String order_level) {
        this.order_level = order_level;
    }

    public String getZan_num() {
        return zan_num;
    }

    public void setZan_num(String zan_num) {
        this.zan_num = zan_num;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIs_official() {
        return is_official;
    }

    public void setIs_official(int is_official) {
        this.is_official = is_official;
    }

    /**
     * Example: is_official 1 gives true; 0, 2 or -1 gives false.
     */
    public boolean isOfficial() {
        return is_official == 1;
    }

    public int getIs_good() {
        return is_good;
    }

    public void setIs_good(int is_good) {
        this.is_good = is_good;
    }

    public boolean isGood() {
        return is_good == 1;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public boolean isTop() {
        return is_top == 1;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getReplyNickname() {
        return replyNickname;
    }

    public void setReplyNickname(String replyNickname) {
        this.replyNickname = replyNickname;
    }

    public long getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(long replyTime) {
        this.replyTime = replyTime;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAuthorNickname() {
        return authorNickname;
    }

    public void setAuthorNickname(String authorNickname) {
        this.authorNickname = authorNickname;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public void setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
    }
}
