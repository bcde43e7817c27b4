/*
 * Both fields are set only by deserialization, since there are no setters.
 */
package com.melberix.box.pojo;

/**
 * 同人分类: id and name.
 */
public class TypeItemData {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
