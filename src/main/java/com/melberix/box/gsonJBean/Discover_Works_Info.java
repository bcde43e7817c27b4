/*
 * Holds one work's details, nested four levels deep. The response wraps Discover_Works_Data, which
 * wraps WorkDetail. WorkDetail holds a WorkInfo, a UserInfo, a WorkLable list, boolean state flags
 * and several URL strings.
 */
package com.melberix.box.gsonJBean;

import java.util.List;

public class Discover_Works_Info {

  public String code;
  public String msg;
  public String description;
  public Discover_Works_Data data;

  public class Discover_Works_Data {

    public WorkDetail workDetail;

    /**
     * Every nested class here is non-static, so each instance belongs to an instance of its
     * enclosing class.
     */
    public class WorkDetail {

      public WorkInfo workInfo;
      public UserInfo userInfo;
      public List<WorkLable> workLabel;
      public boolean isFork;
      public boolean isOwner;
      public boolean isCollection;
      public boolean isPraise;
      public String ideUrl;
      public String qrcodeUrl;
      public String workDisplayUrl;
      public boolean isPublish;
      /**
       * allowFork is a String, while the flags around it are booleans.
       */
      public String allowFork;
      public boolean isAttentionUser;

      public class WorkInfo {

        public String fork_timesg;
        public String sub_config;
        public String description;
        public String collection_times;
        public String praise_times;
        public String id;
        public String isallow_fork;
        public String publish_time;
        public String view_times;
        public String user_id;
        public String preview;
        public String create_time;
        public String type;
        public String is_old;
        public String name;
      }

      public class UserInfo {

        public String nickname;
        public String description;
        public String avatar;
        public String id;
        public String sex;
      }

      /**
       * WorkLable declares no fields, so its instances carry no data.
       */
      public class WorkLable {

      }
    }
  }
}
