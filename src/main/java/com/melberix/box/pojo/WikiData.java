/*
 * Describes one wiki section: a layout type string, a title and its WikiItemData items.
 * isVertical, isGrid and isBlock compare type with the three constants ignoring case. As a result
 * at most one returns true, and all three return false for null or any other value.
 */
package com.melberix.box.pojo;

import java.util.List;

public class WikiData {
    public static final String VERTICAL = "vertical";
    public static final String GRID = "grid";
    public static final String BLOCK = "block";
    private String type;
    private String title;
    private List<WikiItemData> items;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<WikiItemData> getItems() {
        return items;
    }

    public void setItems(List<WikiItemData> items) {
        this.items = items;
    }

    public boolean isVertical() {
        // Example: "Vertical" or "VERTICAL" gives true; a null type gives false because
        // equalsIgnoreCase returns false for a null argument.
        return VERTICAL.equalsIgnoreCase(type);
    }

    public boolean isGrid() {
        return GRID.equalsIgnoreCase(type);
    }

    public boolean isBlock() {
        return BLOCK.equalsIgnoreCase(type);
    }
}
