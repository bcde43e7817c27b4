/*
 * Holds a comic detail response: a code, msg and description envelope around a data object with
 * one comic, its metadata, labels and section list. WikiService.comicDetail uses the nested
 * Comic_Data on its own as its payload type.
 */
package com.melberix.box.gsonJBean;

import java.util.List;

public class Wiki_Commic {
    public String code;
    public String msg;
    public String description;
    public Comic_Data data;

    public class Comic_Data {
        public Comic comic;

        public class Comic {
            public String id;
            public String title;
            public String introduction;
            public String update_day;
            public String cover_pic;
            public String user_id;
            public String nickname;
            public String status;
            public String update_time;
            public String create_time;
            public String publish_time;
            /**
             * Counts such as against_num, support_num and view_times are Strings, so parse them
             * before comparing, since as text "9" sorts after "10".
             */
            public String against_num;
            public String voted;
            public String support_num;
            public String view_times;
            public List<String> label_list;
            public List<ComicSectionList> comicSectionList;

            public class ComicSectionList {
                public String id;
                public String title;
                public String comic_id;
                public String status;
                public String create_time;
                public String update_time;
            }
        }
    }
}
