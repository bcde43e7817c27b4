/*
 * Holds a response whose data is a list of lists of entries, each with an id, name and type.
 */
package com.melberix.box.gsonJBean;

import java.util.List;

public class Discover_Search {

  public String code;
  public String msg;
  public String description;
  public List<List<Discover_Search_Type>> data;

  public class Discover_Search_Type {

    public String id;
    public String name;
    public String type;
  }
}
