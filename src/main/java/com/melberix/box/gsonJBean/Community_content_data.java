/*
 * Holds counts and ids as strings, plus one nested content_qinfo record that describes a question.
 */
package com.melberix.box.gsonJBean;

public class Community_content_data {

  public String firstCategory;
  public String token;
  public String domain;
  public String num;
  public String allQuestionNum;
  public String questionNum;
  public String replyNum;
  public String question_id;
  public content_qinfo questionInfo;

  /**
   * A non-static inner class, so an instance needs an enclosing Community_content_data.
   */
  public class content_qinfo {

    public String id;
    public String title;
    public String content;
    public String user_id;
    public String author_name;
    public String author_avatar;
    public String avatar;
    public String time;
    public String reply_times;
    public String view_times;
    public String work_user_id;
  }
}
