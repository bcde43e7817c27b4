package cn.melberix.android.account.util;

import cn.melberix.android.account.bean.LoginUserInfoVO;

/**
 * A login parked by AccountRequest.getAuthInfoCheckBind until bindPhone or bindPhonePassword
 * succeeds.
 */
public class CacheData {

    public static LoginUserInfoVO sLoginUserInfoVO;
}
