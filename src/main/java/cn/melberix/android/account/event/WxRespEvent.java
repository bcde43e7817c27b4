package cn.melberix.android.account.event;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * A WeChat response as WechatActivity reads it: an auth response, whether it succeeded, its code.
 */
public class WxRespEvent {

    private final BaseResp resp;

    public WxRespEvent(BaseResp resp) {
        this.resp = resp;
    }

    public boolean isAuth() {
        return resp instanceof SendAuth.Resp;
    }

    public boolean isSuccess() {
        return resp.errCode == BaseResp.ErrCode.ERR_OK;
    }

    public String code() {
        return isAuth() ? ((SendAuth.Resp) resp).code : null;
    }
}
