/*
 * One open lesson read from a JSON file in assets. The field names must stay equal to that file's
 * keys, or the values stay at their defaults.
 */
package com.melberix.box.pojo;

//公开课 (字段即 assets 中 json 的键)
public class LessonItem extends BaseData {
	private int id;
	private String title;
	private String desc;
	private String cover_pic;
	private String movie;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getCover_pic() {
		return cover_pic;
	}

	public String getMovie() {
		return movie;
	}
}
