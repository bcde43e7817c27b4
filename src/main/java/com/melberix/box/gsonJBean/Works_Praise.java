/*
 * Envelope whose data holds a single sign String.
 */
package com.melberix.box.gsonJBean;

public class Works_Praise {

    public String code;
    public String msg;
    public String description;
    public DataBean data;

    public class DataBean {
        public String sign;
    }
}
