/*
 * Callback that receives the GeetestVO result when verification succeeds.
 */
package cn.melberix.android.account.listener;

import cn.melberix.android.account.bean.GeetestVO;

public interface GeetestListener {

    /**
     * 验证成功监听
     */
    void onSuccess(GeetestVO validateVO);
}
