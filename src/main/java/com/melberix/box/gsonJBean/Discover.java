/*
 * Holds a code, msg, description and a list of Discover_Data items.
 */
package com.melberix.box.gsonJBean;

import java.util.List;

public class Discover {

  public String code;
  public String msg;
  public String description;
  public List<Discover_Data> data;
}
