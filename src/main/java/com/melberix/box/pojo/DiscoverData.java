/*
 * One work row deserialized from the list, search and collection replies. It is Serializable, so a
 * row can be put into an Intent or Bundle.
 */
package com.melberix.box.pojo;

import java.io.Serializable;

//作品列表的一行（首页、搜索、收藏）
public class DiscoverData implements Serializable {
	private String id;/* 作品id */
	private String name;/* 作品名称 */
	private String description;/* 作品描述 */
	private String nickname;/* 作者昵称 */
	private String preview;/* 作品缩略图地址 */
	private long view_times;/* 浏览次数 */
	private long praise_times;/* 点赞次数 */
	private long collection_times;/* 收藏次数 */
	/**
	 * A value of 0 marks a draft. Any other value counts seconds and must be multiplied by 1000
	 * before building a Date.
	 */
	private long publish_time;/* 发表时间（秒），0 为草稿 */
	private boolean is_hot;/* 是否是热帖 */
	private boolean is_recommend;/* 是否处于推荐状态 */

	public String getId() {
		return id;
	}

	/**
	 * setId is the only setter. Every other field is filled only by deserialization.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPreview() {
		return preview;
	}

	public long getView_times() {
		return view_times;
	}

	public long getPraise_times() {
		return praise_times;
	}

	public long getCollection_times() {
		return collection_times;
	}

	public long getPublish_time() {
		return publish_time;
	}

	public boolean isIs_hot() {
		return is_hot;
	}

	public boolean isIs_recommend() {
		return is_recommend;
	}
}
