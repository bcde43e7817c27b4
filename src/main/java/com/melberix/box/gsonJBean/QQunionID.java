/*
 * Holds client_id, openid and unionid strings.
 */
package com.melberix.box.gsonJBean;

public class QQunionID {

  public String client_id;
  public String openid;
  public String unionid;
}
