/*
 * Holds id, name, avatar, status and an ImColor, and renders both itself and the ImColor as
 * JSON-like text.
 */
package com.melberix.box.gsonJBean;

public class Im_Dialog_Reply_Rule {

  public ImColor color;
  public String avatar;
  public String status;
  public String id;
  public String name;

  @Override
  public String toString() {
    StringBuilder b = new StringBuilder();
    return b.append("{")
        .append("\"id\"")
        .append(":")
        .append(id)
        .append(",")

        .append("\"name\"")
        .append(":")
        .append("\"")
        .append(name)
        .append("\",")

        .append("\"avatar\"")
        .append(":")
        .append("\"")
        .append(avatar)
        .append("\",")

        .append("\"status\"")
        .append(":")
        .append(status)
        .append(",")

        .append("\"color\"")
        .append(":")
        .append(color)
        .append("}")
        .toString();
  }

  /**
   * A static nested class, so it can be created without an outer instance, unlike the inner
   * classes in most other beans here.
   */
  public static class ImColor {

    public String background;
    public String border;
    public String font;

    @Override
    public String toString() {
      StringBuilder b = new StringBuilder();
      return b.append("{")
          .append("\"background\"")
          .append(":")
          .append("\"")
          .append(background)
          .append("\",")

          .append("\"border\"")
          .append(":")
          .append("\"")
          .append(border)
          .append("\",")

          .append("\"font\"")
          .append(":")
          .append("\"")
          .append(font)
          .append("\"}")
          .toString();
    }
  }
}
