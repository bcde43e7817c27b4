/*
 * Public fields describing one work: sharing texts, counts, viewer-state flags, creator details in
 * a nested UserInfo and a list of Label name and type pairs.
 */
package com.melberix.box.pojo;

import java.util.List;

//作品详情页面的实体类
public class WorksDetailData extends BaseData {
	public String work_url;/* 作品文件下载地址 */
	public String preview_url;/* 缩略图 */
	public String name;/* 作品名称 */

	public String description;
	public String shared_preview_url;/* 分享页面的预览图 */
	public String shared_title;/* 分享标题 */
	public String shared_content;/* 分享内容 */
	public String shared_url;/* 分享链接 */
	/**
	 * The id and the counts are boxed Long, so they are null when never assigned, and unboxing
	 * them unchecked throws NullPointerException.
	 */
	public Long id;/* 作品id */
	public Long publish_time;/* 发表时间 */
	public Long collection_times;/* 收藏次数 */
	public Long praise_times;/* 点赞次数 */

	public boolean is_hot;/* 是否是热帖 */
	public boolean is_collected;/* 当前用户是否已经收藏过 */
	public boolean is_recommend;/* 是否处于推荐状态 */
	public boolean is_praised;/* 是否已经点过赞 */

	public UserInfo user_info;
	public List<Label> labels;

	/**
	 * UserInfo and Label are non-static inner classes, so building one by hand needs an enclosing
	 * instance.
	 */
	public class UserInfo {
		public String avatar_url;
		public String nickname;
		public String description;
		public Long id;/* 创作者id */
	}

	public class Label {
		public String name;
		public String type;
	}
}
