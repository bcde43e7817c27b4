/*
 * Wrapper holding a list of CommentItemData under the same replyInfo name CommentData uses for a
 * single item.
 */
package com.melberix.box.pojo;

import java.util.List;

public class CommentsData {
    private List<CommentItemData> replyInfo;

    public List<CommentItemData> getReplyInfo() {
        return replyInfo;
    }

    public void setReplyInfo(List<CommentItemData> replyInfo) {
        this.replyInfo = replyInfo;
    }
}
