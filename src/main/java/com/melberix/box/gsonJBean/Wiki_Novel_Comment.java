/*
 * Holds a page of fanfic comments in the code, msg and description envelope, with the comment rows
 * and the page totals.
 */
package com.melberix.box.gsonJBean;

import java.util.List;

public class Wiki_Novel_Comment {

    public String code;
    public String msg;
    public String description;
    public Comment_Data data;

    public class Comment_Data {
        public List<CommentList> commentList;
        public String total_num;
        /**
         * total_page is an int while total_num stays a String, so only the page count can be
         * compared directly.
         */
        public int total_page;


        public class CommentList {
            public String id;
            public String user_id;
            public String content;
            public String status;
            public String user_avatar;
            public String nickname;
            public String create_time;
            public String fanfic_id;
            public String praise_times;
            public boolean praised;
        }
    }
}
