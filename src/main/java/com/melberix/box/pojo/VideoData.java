/*
 * One video lesson row with a numeric video_id, title, description, cover address and video
 * address, all read-only after deserialization.
 */
package com.melberix.box.pojo;

//视频课程
public class VideoData extends BaseData {
	private int video_id;
	private String title;
	private String description;
	private String cover_url;
	private String video_url;

	public int getVideo_id() {
		return video_id;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getCover_url() {
		return cover_url;
	}

	public String getVideo_url() {
		return video_url;
	}
}
