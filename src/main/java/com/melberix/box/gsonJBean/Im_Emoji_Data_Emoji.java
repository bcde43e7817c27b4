/*
 * Holds one emoji's id, name, status, category, image URL and tag.
 */
package com.melberix.box.gsonJBean;

public class Im_Emoji_Data_Emoji {

  public String id;
  public String name;
  public String status;
  public String category;
  public String img_url;
  public String tag;
}
