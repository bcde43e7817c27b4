/*
 * Wrapper for a list of UserBase records held under attentionList.
 */
package com.melberix.box.pojo;

import java.util.List;

public class FollowAndFollower {
    private List<UserBase> attentionList;

    public List<UserBase> getAttentionList() {
        return attentionList;
    }

    public void setAttentionList(List<UserBase> attentionList) {
        this.attentionList = attentionList;
    }
}
