/*
 * Wraps the list of the user's works, published or draft, under the key data.
 */
package com.melberix.box.pojo;

import java.util.List;

//我的作品（已发布或草稿）
public class MyWorkData extends BaseData {
	private List<WorkDataBean> data;

	public List<WorkDataBean> getData() {
		return data;
	}
}
