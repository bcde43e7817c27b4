/*
 * One home-page banner as deserialized from the server, read only through getters. banner_url and
 * target_url sit alongside pic and url.
 */
package com.melberix.box.pojo;

//首页轮播图
public class BannerData extends BaseData {
	private String pic;
	private String url;
	private String banner_url;/* 图片地址 */
	private String target_url;/* 点击打开的页面 */

	public String getPic() {
		return pic;
	}

	public String getUrl() {
		return url;
	}

	public String getBanner_url() {
		return banner_url;
	}

	public String getTarget_url() {
		return target_url;
	}
}
