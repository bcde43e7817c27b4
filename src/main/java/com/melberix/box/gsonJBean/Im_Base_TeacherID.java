/*
 * Holds a single teacherId string.
 */
package com.melberix.box.gsonJBean;

public class Im_Base_TeacherID {

  public String teacherId;
}
