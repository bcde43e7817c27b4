/*
 * Turns a GeetestHandler verification into a GeetestVO: the three fields of the result JSON are
 * copied, and the phone number is left for the caller to set before sending.
 */
package cn.melberix.android.account.util;

import android.content.Context;
import android.widget.Toast;

import cn.melberix.android.account.bean.GeetestVO;
import cn.melberix.android.account.listener.GeetestListener;

import com.example.sdk.GeetestHandler;

import org.json.JSONObject;

/**
 * 极验验证：向服务端取验证参数，弹出验证页面，用户通过后把结果交给 listener（之后随短信请求一起发给服务端校验）。
 */
public class GeetestRequest {

    /**
     * context 须是 Activity（验证页面是一个对话框）。验证失败只提示，不回调。
     */
    public void getGeetest(final Context context, final GeetestListener listener) {
        // Each call registers a new anonymous listener, which holds on to context and listener
        // until the handler answers.
        GeetestHandler.getInstance(context).verify(context, new GeetestHandler.ResultListener() {
            @Override
            public void onResult(JSONObject result) {
                GeetestVO geetestVO = new GeetestVO();
                // optString returns an empty string, not null, for a missing key, so a partial
                // result still reaches the listener with blank fields.
                geetestVO.setGeetest_challenge(result.optString("geetest_challenge"));
                geetestVO.setGeetest_validate(result.optString("geetest_validate"));
                geetestVO.setGeetest_seccode(result.optString("geetest_seccode"));
                listener.onSuccess(geetestVO);
            }

            @Override
            public void onFailure() {
                LogUtils.d("geetest failed");
                Toast.makeText(context, "验证失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
