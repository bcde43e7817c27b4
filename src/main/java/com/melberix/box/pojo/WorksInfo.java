/*
 * Details of one of the user's own works, used on the publish page, with its labels as LabelsBean
 * entries.
 */
package com.melberix.box.pojo;

import java.util.List;

//自己作品的信息（发布页面）
public class WorksInfo extends BaseData {
	private String id;/* 作品id */
	private String name;/* 作品名称 */
	private String description;/* 作品描述 */
	private String preview;/* 作品缩略图地址 */
	private String work_type;/* 作品类型 */
	private long publish_time;/* 发表时间（秒），0 为草稿 */
	/**
	 * Null when the reply omits the key, since no default list is created.
	 */
	private List<LabelsBean> labels;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getPreview() {
		return preview;
	}

	public String getWork_type() {
		return work_type;
	}

	public long getPublish_time() {
		return publish_time;
	}

	public List<LabelsBean> getLabels() {
		return labels;
	}
}
