/*
 * Holds one fanfic chapter response: the envelope around data with a single section, including its
 * full text, word count, owning fanfic and author. WikiService.fanficSection uses the nested
 * Section_Data on its own as its payload type.
 */
package com.melberix.box.gsonJBean;

public class Wiki_Novel_Section {
    public String code;
    public String msg;
    public String description;
    public Section_Data data;

    public class Section_Data {
        public Section section;

        public class Section {
            public String id;
            public String title;
            public String words_num;
            public String next_section;
            public String create_time;
            public String update_time;
            public String status;
            public String fanfic_id;
            public String fanfic_title;
            public String user_id;
            public String nickname;
            public String introduction;
            public String content;
        }
    }
}
