/*
 * Holds one community question page's data: question id, first category, several counts kept as
 * strings, a domain and a token string, and a nested QuestionInfoData. It only stores and returns
 * these values, checking none of them.
 */
package com.melberix.box.pojo;

public class CommunityContentData {
    private String question_id;
    private String firstCategory;
    /**
     * The four counts are strings, so callers must parse them before any arithmetic.
     */
    private String num;
    private String questionNum;
    private String allQuestionNum;
    private String replyNum;
    private String domain;
    private String token;
    /**
     * Nested question details; null until set.
     */
    private QuestionInfoData questionInfo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getFirstCategory() {
        return firstCategory;
    }

    public void setFirstCategory(String firstCategory) {
        this.firstCategory = firstCategory;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum;
    }

    public String getAllQuestionNum() {
        return allQuestionNum;
    }

    public void setAllQuestionNum(String allQuestionNum) {
        this.allQuestionNum = allQuestionNum;
    }

    public String getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(String replyNum) {
        this.replyNum = replyNum;
    }

    public QuestionInfoData getQuestionInfo() {
        return questionInfo;
    }

    public void setQuestionInfo(QuestionInfoData questionInfo) {
        this.questionInfo = questionInfo;
    }
}
