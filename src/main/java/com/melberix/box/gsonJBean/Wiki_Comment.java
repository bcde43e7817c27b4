/*
 * Holds one comment's id, user fields, fanfic_id and content.
 */
package com.melberix.box.gsonJBean;

public class Wiki_Comment {
  public String nickname;
  public String fanfic_id;
  public String user_id;
  public String content;
  public String id;
}
