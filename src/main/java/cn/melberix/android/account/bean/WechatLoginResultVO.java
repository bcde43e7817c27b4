package cn.melberix.android.account.bean;

/**
 * 登录结果: user_info, token and expiration_time, as every login answers.
 */
public class WechatLoginResultVO extends LoginUserInfoVO {
}
