/*
 * Holds one dialog button's text, types, next step and replies, and its toString renders them as
 * JSON-like text.
 */
package com.melberix.box.gsonJBean;

import java.util.List;

public class Im_Dialog_Button {

  public String text_type;
  public String type;
  public String text;
  public String next_step;
  public List<Im_Dialog_Reply> replys;

  @Override
  public String toString() {
    StringBuilder b = new StringBuilder();
    return b.append("{")
        .append("\"text_type\"")
        .append(":")
        .append("\"")
        .append(text_type)
        .append("\",")
        .append("\"type\"")
        .append(":")
        .append("\"")
        .append(type)
        .append("\",")

        .append("\"text\"")
        .append(":")
        .append("\"")
        .append(text)
        .append("\",")

        .append("\"next_step\"")
        .append(":")
        .append(next_step)
        .append(",")
        .append("\"replys\"")
        .append(":")
        .append(replys)
        .append("}")
        .toString();
  }
}
