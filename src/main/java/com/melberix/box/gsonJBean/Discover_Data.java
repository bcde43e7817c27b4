/*
 * Flat record for one discovered item; every field, counts included, is a String.
 */
package com.melberix.box.gsonJBean;

public class Discover_Data {

  public String description;
  public String praise_times;
  public String collection_time;
  public String user_id;
  public String name;
  public String preview;
  public String id;
  public String view_times;
  public String nickname;
  public String parised;
}
