/*
 * Holds only the code and msg strings of a response.
 */
package com.melberix.box.gsonJBean;

public class Discover_Works_Buy {

  public String code;
  public String msg;
}
