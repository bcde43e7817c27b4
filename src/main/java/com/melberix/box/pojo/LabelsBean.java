package com.melberix.box.pojo;

/**
 * A work label (GET tiger/work/labels): its id and its name.
 */
public class LabelsBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
