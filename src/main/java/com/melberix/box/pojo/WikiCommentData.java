/*
 * Holds one page of wiki comments with the total page and item counts; the ints default to 0 and
 * the list to null until set.
 */
package com.melberix.box.pojo;

import java.util.List;

/**
 * Wiki回复
 */
public class WikiCommentData {
    private List<WikiCommentItemData> commentList;

    /**
     * The paging totals are ints, unlike the string counts in other holders, so they can be
     * compared directly.
     */
    private int total_page;

    private int total_num;

    public List<WikiCommentItemData> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<WikiCommentItemData> commentList) {
        this.commentList = commentList;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }
}
