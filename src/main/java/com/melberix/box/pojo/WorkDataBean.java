/*
 * Serializable description of one work: a string id, name, description and preview address, five
 * counters, a publish time and two boolean flags, all reached through plain getters and setters.
 * Because it implements Serializable, any field type added later must itself be serializable or be
 * marked transient, or serializing an instance fails.
 */
package com.melberix.box.pojo;

import java.io.Serializable;

public class WorkDataBean implements Serializable{
	/**
	 * The id is a String here while WorksDetailData.id is a Long, so matching a work across the
	 * two classes needs a conversion.
	 */
	private String id;/* 作品id */
	private String name;/* 作品名称 */
	private String description;/* 作品描述 */
	private String preview;/* 作品缩略图地址 */
	/**
	 * The counters are primitive long, so a missing value reads 0, unlike the boxed Long counts in
	 * WorksDetailData, which read null.
	 */
	private long view_times;/* 浏览次数 */
	private long fork_times;/* 复制次数 */
	private long praise_times;/* 点赞次数 */
	private long collection_times;/* 收藏次数 */
	private long comment_times;/* 评论次数 */
	private long publish_time;/* 发表时间 */
	private boolean is_hot;/* 是否是热帖 */
	private boolean is_recommend;/* 是否处于推荐状态 */

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPreview() {
		return preview;
	}

	public void setPreview(String preview) {
		this.preview = preview;
	}

	public long getView_times() {
		return view_times;
	}

	public void setView_times(long view_times) {
		this.view_times = view_times;
	}

	public long getFork_times() {
		return fork_times;
	}

	public void setFork_times(long fork_times) {
		this.fork_times = fork_times;
	}

	public long getPraise_times() {
		return praise_times;
	}

	public void setPraise_times(long praise_times) {
		this.praise_times = praise_times;
	}

	public long getCollection_times() {
		return collection_times;
	}

	public void setCollection_times(long collection_times) {
		this.collection_times = collection_times;
	}

	public long getComment_times() {
		return comment_times;
	}

	public void setComment_times(long comment_times) {
		this.comment_times = comment_times;
	}

	public long getPublish_time() {
		return publish_time;
	}

	public void setPublish_time(long publish_time) {
		this.publish_time = publish_time;
	}

	/**
	 * These getters keep the field names, giving isIs_hot and isIs_recommend. Under JavaBeans
	 * naming they describe properties named is_hot and is_recommend.
	 */
	public boolean isIs_hot() {
		return is_hot;
	}

	public void setIs_hot(boolean is_hot) {
		this.is_hot = is_hot;
	}

	public boolean isIs_recommend() {
		return is_recommend;
	}

	public void setIs_recommend(boolean is_recommend) {
		this.is_recommend = is_recommend;
	}

}
