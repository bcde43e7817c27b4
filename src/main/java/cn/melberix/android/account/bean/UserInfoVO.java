/*
 * Gson fills it from the server reply, and PlatformConfig.setUserInfo and getUserInfo turn it into
 * a JSON string and back. So the field names are also the keys of the cached copy, and renaming
 * one leaves values cached under the old name unread.
 */
package cn.melberix.android.account.bean;

/**
 * 用户详细信息, as the server sends it and as PlatformConfig caches it. sex and birthday are plain
 * numbers: birthday in epoch seconds.
 */
public class UserInfoVO {

    /**
     * No setter: id comes only from parsed JSON, and a reply without it reads as 0.
     */
    private int id;
    private String nickname;
    private String fullname;
    private String avatar_url;
    private int sex;
    private long birthday;
    private String description;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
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

    @Override
    public String toString() {
        // Prints every field, fullname and description included, so whatever logs it writes out
        // the whole profile.
        return "UserInfoVO{" +
                "id=" + id +
                ", nickname='" + nickname + '\'' +
                ", fullname='" + fullname + '\'' +
                ", avatar_url='" + avatar_url + '\'' +
                ", sex=" + sex +
                ", birthday=" + birthday +
                ", description='" + description + '\'' +
                '}';
    }
}
