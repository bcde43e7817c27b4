/*
 * One collection-list entry: a work's title, author, cover, times and view count, plus a collected
 * flag and a label list, with every scalar held as a String.
 */
package com.melberix.box.gsonJBean;

import java.util.List;

public class Wiki_Novel_Collect_Data {
    public String id;
    public String title;
    public String introduction;
    public String update_day;
    public String user_id;
    public String nickname;
    public String status;
    public String cover_pic;
    public String view_times;
    public String update_time;
    public String create_time;
    public String collected;
    public List<String> label_list;

}
