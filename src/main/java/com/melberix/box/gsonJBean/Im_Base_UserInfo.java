/*
 * Holds a user's name fields, avatar, birthday and isCanAttendClass, all as strings.
 */
package com.melberix.box.gsonJBean;

public class Im_Base_UserInfo {

  public String nickname;
  public String avatar;
  public String birthday;
  public String username;
  public String mlz_name;
  public String real_name;
  public String isCanAttendClass;
}
