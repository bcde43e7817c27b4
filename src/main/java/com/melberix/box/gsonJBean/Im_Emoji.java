/*
 * Holds a code and a nested list of Im_Emoji_Data_Emoji entries.
 */
package com.melberix.box.gsonJBean;

import java.util.List;

public class Im_Emoji {

  public String code;
  public im_Emoji_Data data;

  public class im_Emoji_Data {

    public List<Im_Emoji_Data_Emoji> emoji;
  }
}
