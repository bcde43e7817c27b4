/*
 * Holds one input's text and key.
 */
package com.melberix.box.gsonJBean;

public class Im_Dialog_Input {

  public String text;
  public String key;
}
