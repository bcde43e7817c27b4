/*
 * Wrapper for a list of NovelItemData results held under fanficList.
 */
package com.melberix.box.pojo;

import java.util.List;

public class NovelSearchs {
    private List<NovelItemData> fanficList;

    public List<NovelItemData> getFanficList() {
        return fanficList;
    }

    public void setFanficList(List<NovelItemData> fanficList) {
        this.fanficList = fanficList;
    }
}
