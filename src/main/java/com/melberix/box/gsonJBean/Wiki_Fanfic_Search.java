/*
 * Holds a page of fanfic search results in the code, msg and description envelope; data carries
 * the rows plus the total row count and page count.
 */
package com.melberix.box.gsonJBean;

import java.util.List;

public class Wiki_Fanfic_Search {
    public String code;
    public Wiki_Fanfic_Search_Data data;
    public String description;
    public String msg;

    public class Wiki_Fanfic_Search_Data {
	    /*
	    total_num:总共有多少条数据
	    total_page:总共有多少页
	     */

        public List<FanficList> fanficList;
        /**
         * Both totals are Strings, so parse them before checking whether another page remains.
         */
        public String total_num;
        public String total_page;

        public class FanficList {
            public String id;
            public String title;
            public String cover_pic;
            public String fanfic_type_id;
            public String fanfic_type_name;
            public String user_id;
            public String nickname;
            public String view_times;
            public String collect_times;
            public String update_time;


        }
    }
}
