/*
 * Holds a response whose Att_Data wraps a list of AttentionList entries, each with avatar, id and
 * nickname strings.
 */
package com.melberix.box.gsonJBean;

import java.util.List;

public class Mine_Att {

  public String code;
  public String msg;
  public String description;
  public Att_Data data;

  public class Att_Data {

    public List<AttentionList> attentionList;

    public class AttentionList {

      public String avatar;
      public String id;
      public String nickname;

    }
  }
}
