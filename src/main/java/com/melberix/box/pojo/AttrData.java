/*
 * Holds one page of user entries as a list, plus a total count.
 */
package com.melberix.box.pojo;

import java.util.List;

public class AttrData extends BaseData {
	public List<AttrBean> data;
	public int total;
	
    public class AttrBean {
		public long id;/* 创作者id */
		public String avatar_url;
		public String description;
		public String nickname;
		public int relationship;
	}
}
