/*
 * Reply of the WeChat OAuth access-token call. Deserialization fills all six keys, but only openid
 * and unionid have getters.
 */
package com.melberix.box.pojo;

//微信 sns/oauth2/access_token 的返回
public class WXUnionidData {
	private String access_token;
	private int expires_in;
	private String refresh_token;
	private String openid;
	private String scope;
	private String unionid;

	public String getOpenid() {
		return openid;
	}

	public String getUnionid() {
		return unionid;
	}
}
