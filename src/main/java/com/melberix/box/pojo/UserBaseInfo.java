/*
 * Realm-persisted user profile with plain accessors. A static field, which belongs to the class
 * rather than to any stored row, holds one current instance that getUser and setUser share across
 * the process. transformObject builds a new unmanaged instance from a UserInfoVO.
 */
package com.melberix.box.pojo;

import cn.melberix.android.account.bean.UserInfoVO;

import io.realm.RealmObject;

public class UserBaseInfo extends RealmObject {

	private String nick;
	private String name;
	private int sex;
	private long birthday;
	private String phone;
	private String desc;
	private String avatar;
	private int id;
    /**
     * Public no-argument constructor, which Realm needs in order to create instances itself.
     */
    public UserBaseInfo() {
    }


	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Stays null until setUser is called, so callers of getUser must handle null.
	 */
	private static transient UserBaseInfo user;

	public static UserBaseInfo getUser() {
		return user;
	}

	public static void setUser(UserBaseInfo user) {
		UserBaseInfo.user = user;
	}

	/**
	 * Copies avatar, birthday, description, id, full name, nickname and sex from the VO. Phone is
	 * not copied and stays null. A null argument throws NullPointerException at the first getter
	 * call.
	 */
	public static UserBaseInfo transformObject(UserInfoVO userInfoVO) {
		UserBaseInfo userBaseInfo = new UserBaseInfo();
		userBaseInfo.setAvatar(userInfoVO.getAvatar_url());
		userBaseInfo.setBirthday(userInfoVO.getBirthday());
		userBaseInfo.setDesc(userInfoVO.getDescription());
		userBaseInfo.setId(userInfoVO.getId());
		userBaseInfo.setName(userInfoVO.getFullname());
		userBaseInfo.setNick(userInfoVO.getNickname());
		userBaseInfo.setSex(userInfoVO.getSex());
		return userBaseInfo;
	}
}
