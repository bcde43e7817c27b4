/*
 * Turns a list of WikiData sections into flat rows for a RecyclerView, and lets an adapter tell
 * rows apart by their type string. from() fills either title plus items (a grid section kept
 * whole) or item (one entry of a vertical section). isGrid, isVertical and isBlock then pick a
 * layout per row.
 */
package com.melberix.box.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于RecyclerView的wiki item的数据
 */
public class WikiRvItemData {

    private String type;
    private String title;
    private List<WikiItemData> items;
    private WikiItemData item;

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

    public WikiItemData getItem() {
        return item;
    }

    public void setItem(WikiItemData item) {
        this.item = item;
    }


    /**
     * Null or empty input gives a new empty list. A grid section becomes one row with its title
     * and full item list. A vertical section becomes one untitled row per item, so a grid of 4
     * items followed by a vertical of 3 yields 1 + 3 = 4 rows. A vertical with null or no items,
     * or a section matching neither type, adds nothing.
     */
    public static List<WikiRvItemData> from(List<WikiData> originDatas) {
        List<WikiRvItemData> datas;
        if (originDatas != null && originDatas.size() != 0) {
            datas = new ArrayList<>();
            for (WikiData oData : originDatas) {
                if (oData.isGrid()) {
                    WikiRvItemData data = new WikiRvItemData();
                    data.setTitle(oData.getTitle());
                    data.setType(oData.getType());
                    data.setItems(oData.getItems());
                    datas.add(data);
                }

                if (oData.isVertical()) {
                    if (oData.getItems() != null && oData.getItems().size() > 0) {
                        for (WikiItemData itemData : oData.getItems()) {
                            WikiRvItemData data = new WikiRvItemData();
                            data.setType(oData.getType());
                            data.setItem(itemData);
                            datas.add(data);
                        }
                    }
                }
            }

        } else {
            datas = new ArrayList<>();
        }

        return datas;
    }

    /**
     * Type checks ignore case and return false when type is null.
     */
    public boolean isVertical() {
        return "vertical".equalsIgnoreCase(type);
    }

    public boolean isGrid() {
        return "grid".equalsIgnoreCase(type);
    }

    public boolean isBlock() {
        return "block".equalsIgnoreCase(type);
    }
}
