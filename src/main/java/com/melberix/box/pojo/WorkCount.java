/*
 * Holds the total number of the user's works as a long.
 */
package com.melberix.box.pojo;

//我的作品总数
public class WorkCount extends BaseData {
	private long count;

	public long getCount() {
		return count;
	}
}
