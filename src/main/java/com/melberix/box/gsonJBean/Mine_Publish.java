/*
 * Holds a response whose Publish_Data wraps a list of Work entries. Each Work carries ids, names,
 * preview, ideUrl and type as strings.
 */
package com.melberix.box.gsonJBean;

import java.util.List;

public class Mine_Publish {

  public String code;
  public String msg;
  public String description;
  public Publish_Data data;

  public class Publish_Data {

    public List<Work> works;

    public class Work {

      public String username;
      public String work_id;
      public String ideUrl;
      public String name;
      public String nickname;
      public String preview;
      public String user_id;
      public String type;
    }
  }
}
