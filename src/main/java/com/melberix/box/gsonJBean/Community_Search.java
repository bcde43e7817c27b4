/*
 * Holds a response code, message and a Community_Search_Data payload.
 */
package com.melberix.box.gsonJBean;

public class Community_Search {

  public String code;
  public String msg;
  public Community_Search_Data data;
}
