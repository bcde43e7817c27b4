package cn.melberix.android.account.listener;

import cn.melberix.android.account.bean.UserInfoVO;

/**
 * 缓存用户信息回调: onError("800001") when nothing is cached, "800002" when the login expired.
 */
public interface UserInfoListener {

    void onSuccess(UserInfoVO userInfoVO);

    void onError(String code);
}
