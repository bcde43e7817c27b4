package cn.melberix.android.account.listener;

import cn.melberix.android.account.bean.AuthResultVO;

/**
 * 登录并检查绑定的回调: an AuthResultVO without phone number and email means the login waits for
 * bindPhone.
 */
public interface AuthListener {

    void onSuccess(AuthResultVO authResultVO);

    void onFailure(String code, String msg);
}
