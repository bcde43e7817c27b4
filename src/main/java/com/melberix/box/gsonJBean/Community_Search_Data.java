/*
 * Holds a list of Question records; each record is a flat set of string fields plus create_time as
 * a long.
 */
package com.melberix.box.gsonJBean;

import java.util.List;

public class Community_Search_Data {

  public List<Question> questionInfo;

  /**
   * Question is a non-static inner class, so creating one by hand needs an enclosing
   * Community_Search_Data instance.
   */
  public class Question {

    public String id;
    public String title;
    public String content;
    public String user_id;
    public String is_official;
    public String label_id_list;
    public String is_top;
    /**
     * create_time is the only numeric field; every count and flag here is a String.
     */
    public long create_time;
    public String is_good;
    public String view_times;
    public String zan_num;
    public String authorNickname;
    public String replyNickname;
    public String replyTime;
    public String last_updated_time;
    public String order_level;
    public String status;
    public String authorAvatar;
    public String answer_sum;
    public String answer_id_list;
    public String replyUserId;
    public String author_id;
  }
}
