package com.melberix.common.login.bean;

/**
 * The user of a login result: the account SDK's user, under the name this package uses.
 */
public class UserInfoVO extends cn.melberix.android.account.bean.UserInfoVO {
}
