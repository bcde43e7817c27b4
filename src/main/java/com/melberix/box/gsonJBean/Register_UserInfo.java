/*
 * Holds user fields as strings; gold here is a String, unlike the int gold in Private_Info.
 */
package com.melberix.box.gsonJBean;

public class Register_UserInfo {

  public String gold;
  public String nickname;
  public String level;
  public String real_name;
  public String avatar;
  public String id;
  public String age_section_id;
  public String username;
}
