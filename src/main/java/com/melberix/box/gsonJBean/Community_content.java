/*
 * Holds a response code, message and a Community_content_data payload.
 */
package com.melberix.box.gsonJBean;

public class Community_content {

  public String code;
  public String msg;
  public Community_content_data data;
}
