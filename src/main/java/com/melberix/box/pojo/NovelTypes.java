/*
 * Wrapper for a list of TypeItemData categories held under fanficTypeList.
 */
package com.melberix.box.pojo;

import java.util.List;

public class NovelTypes {
    private List<TypeItemData> fanficTypeList;

    public List<TypeItemData> getFanficTypeList() {
        return fanficTypeList;
    }

    public void setFanficTypeList(List<TypeItemData> fanficTypeList) {
        this.fanficTypeList = fanficTypeList;
    }
}
