/*
 * Pairs an Im_Base_UserInfo with an Im_Base_LessonInfo.
 */
package com.melberix.box.gsonJBean;

public class Im_Base_Data {

  public Im_Base_UserInfo userInfo;
  public Im_Base_LessonInfo lessonInfo;
}
