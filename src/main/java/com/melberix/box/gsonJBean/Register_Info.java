/*
 * Pairs a Register_UserInfo with a token string.
 */
package com.melberix.box.gsonJBean;

public class Register_Info {

  public Register_UserInfo userInfo;
  public String token;
}
