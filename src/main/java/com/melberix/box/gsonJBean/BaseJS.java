/*
 * Plain holder for a response's code, msg and description strings.
 */
package com.melberix.box.gsonJBean;

public class BaseJS {

  public String code;
  public String msg;
  public String description;
}
