/*
 * Mutable profile summary for one user: name fields, avatar and description strings, current
 * activity text, four counts and a relationship value. Each field has a plain getter and setter.
 */
package com.melberix.box.pojo;

public class UserData extends BaseData{
   private String username;
   private String nickname;
   private String avatar_url;
   private String description;
   private String current_activity;
    /**
     * The counts are primitive long, so an unset count reads 0 rather than null.
     */
    private long n_following;//关注数
    private long n_followers;//粉丝
    private long n_works;//作品
    private long n_praises;//赞
    /**
     * The int value is not interpreted in this class; AttrBean carries a field of the same name
     * and type.
     */
    private int relationship;
    /**
     * This id is a long while UserBaseInfo.id is an int, so copying from here to there needs a
     * narrowing cast.
     */
    private long user_id;
    public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatar_url() {
		return avatar_url;
	}

	public void setAvatar_url(String avatar_url) {
		this.avatar_url = avatar_url;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCurrent_activity() {
		return current_activity;
	}

	public void setCurrent_activity(String current_activity) {
		this.current_activity = current_activity;
	}

	public long getN_following() {
		return n_following;
	}

	public void setN_following(long n_following) {
		this.n_following = n_following;
	}

	public long getN_followers() {
		return n_followers;
	}

	public void setN_followers(long n_followers) {
		this.n_followers = n_followers;
	}

	public long getN_works() {
		return n_works;
	}

	public void setN_works(long n_works) {
		this.n_works = n_works;
	}

	public long getN_praises() {
		return n_praises;
	}

	public void setN_praises(long n_praises) {
		this.n_praises = n_praises;
	}

	public int getRelationship() {
		return relationship;
	}

	public void setRelationship(int relationship) {
		this.relationship = relationship;
	}

	public long getUser_id() {
		return user_id;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}
}
