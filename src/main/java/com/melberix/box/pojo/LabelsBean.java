package com.melberix.box.pojo;

//作品标签
public class LabelsBean extends BaseData {
	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
