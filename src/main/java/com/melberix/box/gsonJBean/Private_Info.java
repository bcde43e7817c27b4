/*
 * Holds a response with serverTime and a Register_Info_Data that wraps one UserInfo record.
 */
package com.melberix.box.gsonJBean;

public class Private_Info {

  public String code;
  public String msg;
  public String description;
  public String serverTime;
  public Register_Info_Data data;

  public class Register_Info_Data {

    public UserInfo userInfo;

    public class UserInfo {

      /**
       * gold is the only int field; every other UserInfo field is a String.
       */
      public int gold;
      public String nickname;
      public String level;
      public String doing;
      public String real_name;
      public String qq;
      public String sex;
      public String username;
      public String email;
      public String avatar;
      public String id;
      public String description;
      public String age;
      public String telephone;

    }
  }
}
