/*
 * Holds a code and an Im_Base_TeacherID payload.
 */
package com.melberix.box.gsonJBean;

public class Im_Base_Teacher {

  public String code;
  public Im_Base_TeacherID data;
}
