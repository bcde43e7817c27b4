/*
 * Wrapper holding a single CommentItemData under replyInfo.
 */
package com.melberix.box.pojo;

public class CommentData {
    private CommentItemData replyInfo;

    public CommentItemData getReplyInfo() {
        return replyInfo;
    }

    public void setReplyInfo(CommentItemData replyInfo) {
        this.replyInfo = replyInfo;
    }
}
