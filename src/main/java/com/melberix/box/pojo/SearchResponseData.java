/*
 * One page of work search results. data holds the rows as DiscoverData, and total is a separate
 * number sent with them.
 */
package com.melberix.box.pojo;

import java.util.List;

//搜索作品的结果
public class SearchResponseData extends BaseData {
	private List<DiscoverData> data;
	private int total;

	public List<DiscoverData> getData() {
		return data;
	}

	public int getTotal() {
		return total;
	}
}
