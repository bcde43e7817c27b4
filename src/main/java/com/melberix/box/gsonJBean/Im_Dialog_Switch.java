/*
 * Holds teacherId, step, status and lesson_time as strings.
 */
package com.melberix.box.gsonJBean;

public class Im_Dialog_Switch {

  public String teacherId;
  public String step;
  public String status;
  public String lesson_time;
}
