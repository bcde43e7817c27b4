/*
 * Turns each Retrofit Response from an RxJava 2 stream into success or failure callbacks on an
 * optional NetResultListener. onNext treats HTTP 200 and 204 as success and maps every other
 * status to a code and message, reading the server's JSON error body and ErrorCodeTips where one
 * exists; onError maps thrown exceptions to codes the same way. With the no-argument constructor
 * there is no listener, so success and failure do nothing unless a subclass overrides them.
 */
package cn.melberix.android.account.rx;

import com.melberix.common.login.bean.CodeException;
import com.melberix.common.login.bean.HttpErrorBody;
import cn.melberix.android.account.listener.NetResultListener;
import cn.melberix.android.account.listener.ResponseListener;
import cn.melberix.android.account.util.LogUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.subscribers.ResourceSubscriber;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.Response;

@NBSInstrumented
public abstract class CommonSubscriber<T> extends ResourceSubscriber<Response<T>> implements ResponseListener<Response<T>> {

    /**
     * Null when built with the no-argument constructor; every callback checks for it before
     * forwarding.
     */
    private NetResultListener mNetResultListener;

    public CommonSubscriber(NetResultListener netResultListener){
        mNetResultListener=netResultListener;
    }

    public CommonSubscriber(){

    }

    @Override
    public void onNext(Response<T> value) {
        if (value.code()==200) {//success
            onSuccess(value);
        }else if(value.code()==204){
            // A 204 carries no body, so the listener receives null from message.body().
            onSuccess(value);
        } else if(value.code()==404){
            // 404 skips the error body and reports the status code and the HTTP reason phrase.
            String fail = value.code()+"";
            String msg=value.message();
            onFailure(fail,msg);
        }else if (value.errorBody()!=null){
            try {
                Gson gson=new Gson();
                // string() reads the error body once; for a 400 whose JSON error_code is "E_1",
                // fail becomes "E_1" and msg the tip mapped to it, or an empty string for an
                // unmapped code.
                HttpErrorBody body = gson.fromJson(value.errorBody().string(), HttpErrorBody.class);
                if (body!=null){
                    String fail = body.getError_code();

                    String msg = ErrorCodeTips.getInstance().getTip(body.getError_code());
                    onFailure(fail,msg);
                }else {
                    // Gson returns null for an empty error body, which lands here and reports the
                    // HTTP status instead.
                    String fail = value.code()+"";
                    String msg=value.message();
                    onFailure(fail,msg);
                }

            } catch (Exception e) {
                //json解析错误
                String fail = value.code()+"";
                String msg=value.message();
                onFailure(fail,msg);
            }

        }else {
            String fail = value.code()+"";
            String msg=value.message();
            onFailure(fail,msg);
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * 统一处理异常
     */
    @Override
    public void onError(Throwable e) {
        String code ;
        String msg ;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            code = httpException.code()+"";
            msg = httpException.getMessage();
        } else if (e instanceof IOException) {
            // Network-level failures have no HTTP status, so they get the fixed code 800003 and a
            // network-settings message.
            code = "800003";
            msg = "网络错误，请检查您的网络设置";
        } else if (e instanceof CodeException) {
            CodeException codeException = (CodeException) e;
            code = codeException.getCode()+"";
            msg = codeException.getMessage();
        } else {
            code = "800004";
            msg = "未知错误:" + e.getMessage();
        }
        e.printStackTrace();
        onFailure(code, msg);
        // A second mapping with its own codes (600, 800) is built only to be logged; the listener
        // sees the codes chosen above.
        ResponseBody resultBody = createErrorResponseBody(e);
        onFailure(resultBody);
    }

    /**
     * 异常处理
     */
    private ResponseBody createErrorResponseBody(Throwable e) {
        ResponseBody resultBody = new ResponseBody();
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            resultBody.setCode(httpException.code()+"");
            resultBody.setMsg(httpException.message());
        } else if (e instanceof IOException) {
            resultBody.setCode("600");
            resultBody.setMsg("网络错误，请检查您的网络设置");
        } else if (e instanceof CodeException) {
            CodeException codeException = (CodeException) e;
            resultBody.setCode(codeException.getCode());
            resultBody.setMsg(codeException.getMessage());
        } else {
            resultBody.setCode("800");
            resultBody.setMsg("未知错误:" + e.getMessage());
        }
        e.printStackTrace();
        return resultBody;
    }

    @Override
    public void onSuccess(Response<T> message) {
        if (mNetResultListener!=null){
            mNetResultListener.onSuccess(message.body());
        }
    }

    @Override
    public void onFailure(String fail, String failMessage) {
        if (mNetResultListener!=null){
            mNetResultListener.onFailure(fail,failMessage);
        }
    }

    private void onFailure(ResponseBody<T> message) {
        if (message!=null) {
            // Only logs the message; nothing from this overload reaches the listener.
            LogUtils.d("fail:" + message.getMsg());
        }
    }
}
