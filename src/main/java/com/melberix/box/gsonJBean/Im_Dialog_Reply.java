/*
 * Holds one dialog reply's delay, content, type, media URLs and an Im_Dialog_Reply_Rule, and its
 * toString produces JSON-like text.
 */
package com.melberix.box.gsonJBean;

public class Im_Dialog_Reply {

  public String delay;
  public String content;
  public String type;
  public String imageUrl;
  public String audioUrl;
  public Im_Dialog_Reply_Rule role;

  @Override
  public String toString() {
    StringBuilder b = new StringBuilder();
    return b.append("{")
        .append("\"delay\"")
        .append(":")
        .append("\"")
        .append(delay)
        .append("\",")

        .append("\"content\"")
        .append(":")
        .append("\"")
        .append(content)
        .append("\",")

        .append("\"type\"")
        .append(":")
        .append("\"")
        .append(type)
        .append("\",")

        .append("\"imageUrl\"")
        .append(":")
        .append("\"")
        .append(imageUrl)
        .append("\",")

        .append("\"audioUrl\"")
        .append(":")
        .append("\"")
        .append(audioUrl)
        .append("\",")

        .append("\"role\"")
        .append(":")
        .append(role)
        .append("}")
        .toString();
  }
}
