package com.melberix.box.pojo;

/**
 * 漫画/同人的一条评论: the same keys as a forum reply (the send calls answer a CommentItemData).
 */
public class WikiCommentItemData extends CommentItemData {
}
