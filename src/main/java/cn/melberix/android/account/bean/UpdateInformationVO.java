/*
 * Builds a partial profile update: callers set only what changes, and getMap turns the set fields
 * into the map AccountApi.updateInformation sends by PATCH. The fields are camelCase, while the
 * map keys use the server's lowercase and underscore names.
 */
package cn.melberix.android.account.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改个人信息: only the fields that were set are sent. Unset strings stay null, sex stays -1 and
 * birthday -1L, which AccountRequest.updateInformation reads as "unchanged".
 */
public class UpdateInformationVO {

    private String nickName;
    private String fullName;
    private String avatarUrl;
    private int sex = -1;
    private long birthday = -1L;
    private String description;

    /**
     * The request body, keyed as UserInfoVO's JSON fields.
     */
    public Map<String, Object> getMap() {
        // A new HashMap on each call, so key order is not fixed; with nothing set the map is
        // empty.
        Map<String, Object> map = new HashMap<>();
        // Only null counts as unset, so setNickName("") sends an empty nickname instead of leaving
        // it alone; the same holds for the other strings.
        if (nickName != null) map.put("nickname", nickName);
        if (fullName != null) map.put("fullname", fullName);
        if (avatarUrl != null) map.put("avatar_url", avatarUrl);
        // Because -1 marks unset, a sex of -1 can never be sent, while 0 or any other value is.
        if (sex != -1) map.put("sex", sex);
        // Likewise a birthday of -1L is dropped, but 0, the epoch itself, is sent.
        if (birthday != -1L) map.put("birthday", birthday);
        if (description != null) map.put("description", description);
        return map;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
