/*
 * Holds a code, msg, description and a list of Im_Qiniu_Date entries.
 */
package com.melberix.box.gsonJBean;

import java.util.List;

public class Im_Qiniu {

  public String code;
  public String msg;
  public String description;
  public List<Im_Qiniu_Date> data;
}
