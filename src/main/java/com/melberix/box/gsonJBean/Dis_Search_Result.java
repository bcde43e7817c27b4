/*
 * Holds a search response: code, msg, description, and a Search_Data with a work count and a list
 * of ProgramList entries.
 */
package com.melberix.box.gsonJBean;

import java.util.List;

public class Dis_Search_Result {

  public String code;
  public String msg;
  public String description;
  public Search_Data data;

  /**
   * Search_Data and ProgramList are non-static nested classes, each tied to an instance of the
   * class around it.
   */
  public class Search_Data {

    public String workCount;
    public List<ProgramList> programList;

    /**
     * Every field, including counts and times, is a String, so numeric values stay as text here.
     */
    public class ProgramList {

      public String description;
      public String publishTime;
      public String collectionTimes;
      public String forkTimes;
      public String updateTime;
      public String id;
      public String praiseTimes;
      public String commentTimes;
      public String status;
      public String workName;
      public String createTimes;
      public String preview;
      public String viewTimes;
      public String userId;
      public String nickname;
    }
  }
}
