/*
 * Holds a user's profile summary: four counts kept as strings, whether the viewer follows the
 * user, the UserBase record and a Work. The following flag is a primitive boolean, so it reads
 * false until set, while the object fields start null.
 */
package com.melberix.box.pojo;

public class UserInfo {
    // 获赞
    private String praiseTimes;
    // 浏览
    private String viewTimes;
    // 收藏
    private String collectionTimes;
    // 被引用
    private String forkedTimes;
    // 是否已关注
    private boolean isFollowing;

    public String getPraiseTimes() {
        return praiseTimes;
    }

    public void setPraiseTimes(String praiseTimes) {
        this.praiseTimes = praiseTimes;
    }

    public String getViewTimes() {
        return viewTimes;
    }

    public void setViewTimes(String viewTimes) {
        this.viewTimes = viewTimes;
    }

    public String getCollectionTimes() {
        return collectionTimes;
    }

    public void setCollectionTimes(String collectionTimes) {
        this.collectionTimes = collectionTimes;
    }

    public String getForkedTimes() {
        return forkedTimes;
    }

    public void setForkedTimes(String forkedTimes) {
        this.forkedTimes = forkedTimes;
    }

    /**
     * The isFollowing/setFollowing pair exposes the flag as a bean property named following, not
     * isFollowing.
     */
    public boolean isFollowing() {
        return isFollowing;
    }

    public void setFollowing(boolean following) {
        isFollowing = following;
    }

    private UserBase user;
    private Work work;

    public UserBase getUser() {
        return user;
    }

    public void setUser(UserBase user) {
        this.user = user;
    }

    public Work getWork() {
        return work;
    }

    public void setWork(Work work) {
        this.work = work;
    }
}
