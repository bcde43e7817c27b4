/*
 * Envelope whose data is a list of Wiki_Novel_Collect_Data entries.
 */
package com.melberix.box.gsonJBean;

import java.util.List;

public class Wiki_Novel_Collect {
    public String code;
    public String msg;
    public String description;
    public List<Wiki_Novel_Collect_Data> data;
}
