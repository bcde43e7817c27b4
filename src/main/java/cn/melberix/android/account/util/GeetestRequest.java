package cn.melberix.android.account.util;

import android.content.Context;

import cn.melberix.android.account.bean.GeetestVO;
import cn.melberix.android.account.listener.GeetestListener;

/**
 * 极验验证. The captcha step itself (server challenge, GT3GtDialog, its result in the VO) belongs
 * to the captcha SDK's issue; until it is joined here, the request goes on with an empty result.
 */
public class GeetestRequest {

    public void getGeetest(Context context, GeetestListener listener) {
        listener.onSuccess(new GeetestVO());
    }
}
