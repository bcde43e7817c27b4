/*
 * Holds a response whose static nested Data carries an id and an sdkToken.
 */
package com.melberix.box.gsonJBean;

public class Im_token {

  public String code;
  public String msg;
  public String description;
  public Data data;

  public static class Data {

    public String id;
    public String sdkToken;
  }
}
