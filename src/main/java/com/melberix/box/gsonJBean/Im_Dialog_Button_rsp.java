/*
 * Same shape as Im_Dialog, except that it carries one Im_Dialog_Button instead of a list of
 * buttons.
 */
package com.melberix.box.gsonJBean;

import java.util.List;

public class Im_Dialog_Button_rsp {

  public String start_type_id;
  public String lessonId;
  public String step;
  public String next_step;
  public List<Im_Dialog_Reply> replys;
  public List<Im_Dialog_Input> inputs;
  public Im_Dialog_Button button;
  public String button_delay;
}
