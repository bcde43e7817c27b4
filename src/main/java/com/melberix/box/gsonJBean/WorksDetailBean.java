/*
 * Holds the details of one work: its author in a nested UserInfo, its text, links and counters,
 * the viewer's flags, its sharing texts and a list of Label name and type pairs.
 */
package com.melberix.box.gsonJBean;

import java.util.List;

/**
 * 作品详情
 */

public class WorksDetailBean extends BaseBean{

    public UserInfo user_info;
    /**
     * Boxed Long fields stay null when never set, while the primitive boolean flags default to
     * false.
     */
    public Long id;
    public String name;
    public String description;
    public String work_url;
    public String preview_url;
    public Long publish_time;
    public boolean is_collected;
    public boolean is_praised;
    public boolean is_recommend;
    public boolean is_hot;
    public Long praise_times;
    public Long collection_times;
    public String shared_title;
    public String shared_content;
    public String shared_url;
    public String shared_preview_url;
    public List<Label> labels;

    public class UserInfo {
        public Long id;
        public String nickname;
        public String avatar_url;
        public String description;
    }

    public class Label {
        public String name;
        public String type;
    }
}
