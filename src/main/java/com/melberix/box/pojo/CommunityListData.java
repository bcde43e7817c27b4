package com.melberix.box.pojo;

import java.util.List;

/**
 * A page of forum posts, as the list endpoints send it.
 */
public class CommunityListData {
    private List<CommunityItemData> questionInfo;

    public List<CommunityItemData> getQuestionInfo() {
        return questionInfo;
    }

    public void setQuestionInfo(List<CommunityItemData> questionInfo) {
        this.questionInfo = questionInfo;
    }
}
