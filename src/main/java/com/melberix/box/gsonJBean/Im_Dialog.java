/*
 * Describes one dialog step: ids, the current and next step, lists of replies, inputs and buttons,
 * and button_delay as a string.
 */
package com.melberix.box.gsonJBean;

import java.util.List;

public class Im_Dialog {

  public String start_type_id;
  public String lessonId;
  public String step;
  public String next_step;
  public List<Im_Dialog_Reply> replys;
  public List<Im_Dialog_Input> inputs;
  public List<Im_Dialog_Button> buttons;
  public String button_delay;
}
