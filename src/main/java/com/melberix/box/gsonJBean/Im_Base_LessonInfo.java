/*
 * Holds a lesson's id, type and name as strings.
 */
package com.melberix.box.gsonJBean;

public class Im_Base_LessonInfo {

  public String id;
  public String type;
  public String name;
}
