/*
 * Consumes responses already wrapped in ResponseBody and routes each by its business result rather
 * than its HTTP status. onNext sends a response that passes checkBizError to onDataEmpty if it is
 * empty and to onSuccess otherwise, and any other response to onFailure; stream errors become a
 * ResponseBody through createErrorResponseBody and go to onWebError, then onFailure.
 */
package com.melberix.box.http.core;

import com.melberix.android.common.utils.Toasts;
import com.melberix.box.BaseApplication;
import com.melberix.box.http.ErrorHandler;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import retrofit2.HttpException;

/**
 *
 * 接收{@link ResponseBody}包装的数据.见{@link ResponseDataSubscriber}
 */
@SuppressWarnings({"all"})
public abstract class ResponseSubscriber<T> implements ResponseCallback<ResponseBody<T>>, Observer<ResponseBody<T>> {

    @Override
    public final void onSubscribe(@NonNull Disposable d) { }

    @Override
    public final void onNext(@NonNull ResponseBody<T> response) {
        if (checkBizError(response)) {
            if (response.isEmpty()) {
                onDataEmpty(response);
            } else {
                onSuccess(response);
            }
        } else {
            onFailure(response);
        }
    }

    /**
     *
     * 判断业务逻辑是否成功,并不是http状态
     */
    protected boolean checkBizError(ResponseBody<T> response) {
        // Overridable test: by default a null response or one whose isSuccess is false fails, and
        // a null that reaches the default onFailure is ignored.
        boolean isSucc = false;
        if (response != null && response.isSuccess()) {
            isSucc = true;
        }
        return isSucc;
    }

    @Override
    public final void onError(@NonNull Throwable e) {
        ResponseBody responseBody = createErrorResponseBody(e);
        onWebError(e);
        onFailure(responseBody);
    }

    @Override
    public void onComplete() { }

    // Unlike ResponseDataSubscriber, this does not parse the HTTP error body, so an HttpException
    // reports its status, e.g. "404", as the code and the HTTP message as text.
    private ResponseBody createErrorResponseBody(Throwable e) {
         ResponseBody bodyResponse = new ResponseBody();
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            bodyResponse.setCode("" + httpException.code());
            bodyResponse.setMsg(httpException.message());
        } else if (e instanceof IOException) {
            bodyResponse.setCode(BizErrorCode.NET_ERROR_CODE);
            bodyResponse.setMsg("网络错误，请检查您的网络设置");
        } else if (e instanceof CodeException) {
            CodeException ex = (CodeException) e;
            bodyResponse.setCode(ex.getCode());
            bodyResponse.setMsg(ex.getMessage());
        } else {
            bodyResponse.setCode(BizErrorCode.OTHER_CODE);
            bodyResponse.setMsg("未知错误:" + e.getMessage());
        }
        e.printStackTrace();
        return bodyResponse;
    }

    @Override
    public void onFailure(ResponseBody<T> response) {
        // Shows the message as a warning toast and hands the body to ErrorHandler; an override
        // that skips super loses both.
        if (null != response) {
            Toasts.shortWarn(BaseApplication.getInstance().getApplication(), response.getMsg());
            ErrorHandler.handleError(response);
        }
    }

    @Override
    public void onWebError(Throwable throwable) { }

    @Override
    public void onDataEmpty(ResponseBody<T> response) { }

    @Override
    public abstract void onSuccess(ResponseBody<T> response);

}
