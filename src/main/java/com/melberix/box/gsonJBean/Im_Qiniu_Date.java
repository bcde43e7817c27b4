/*
 * Holds a bucket URL, file name and token for one entry.
 */
package com.melberix.box.gsonJBean;

public class Im_Qiniu_Date {

  public String bucketUrl;
  public String fileName;
  public String token;
}
