/*
 * App config reply. The creation page address sits one level down in host.boxpe, so check host for
 * null first.
 */
package com.melberix.box.pojo;

//应用配置：创作页面的地址
public class UrlConfig extends BaseData {
	private Host host;

	public Host getHost() {
		return host;
	}

	public static class Host {
		private String boxpe;

		public String getBoxpe() {
			return boxpe;
		}
	}
}
