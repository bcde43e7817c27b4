/*
 * Holds a fanfic detail response: the code, msg and description envelope around data with one
 * FanficInfo and the list of its sections. WikiService.fanficDetail uses the nested WC_Data on its
 * own as its payload type.
 */
package com.melberix.box.gsonJBean;

import java.util.List;

public class Wiki_Content {
    public String code;
    public String msg;
    public String description;
    public WC_Data data;

    public class WC_Data {
        public FanficInfo fanficInfo;
        public List<SectionList> sectionList;

        public class FanficInfo {
            public String id;
            public String title;
            public String introduction;
            public String cover_pic;
            public String create_time;
            public String publish_time;
            public String update_time;
            /**
             * total_words, view_times, collect_times, share_times and pop_val are Strings, so sums
             * or sorting need numeric parsing first.
             */
            public String total_words;
            public String view_times;
            public String fanfic_type_id;
            public String fanfic_type_name;
            public String collect_times;
            public String user_id;
            public String nickname;
            public String status;
            public String share_times;
            public String pop_val;
        }

        public class SectionList {
            public String id;
            public String title;
            public String fanfic_id;
            public String status;
            public String update_time;
            public String words_num;
        }
    }
}
