/*
 * Holds a code, msg, description and an Im_Base_Data payload.
 */
package com.melberix.box.gsonJBean;

public class Im_Base_Info {

  public String code;
  public String msg;
  public String description;
  public Im_Base_Data data;
}
