/*
 * Adapts an RxJava Observer of plain data items to the ResponseCallback contract: each item is
 * wrapped as a successful ResponseBody and handed to onSuccess, which subclasses must supply. A
 * stream error becomes a ResponseBody carrying a code and message, passed first to onWebError and
 * then to onFailure, whose default shows a warning toast and forwards the body to ErrorHandler.
 */
package com.melberix.box.http.core;

import com.melberix.android.common.utils.JsonUtil;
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
 * 直接接收数据对象，并包装成{@link ResponseBody}回调
 */
@SuppressWarnings("all")
public abstract class ResponseDataSubscriber<T> implements ResponseCallback<ResponseBody<T>>, Observer<T> {

    /**
     * Final and ignores the Disposable, so this class keeps no handle for cancelling the
     * subscription.
     */
    @Override
    public final void onSubscribe(@NonNull Disposable disposable) { }

    /**
     * Every emitted item is treated as success, with no emptiness check.
     */
    @Override
    public final void onNext(@NonNull T response) {
        ResponseBody<T> bodyResponse = ResponseBody.createSuccessResponse(response);
        onSuccess(bodyResponse);
    }

    @Override
    public final void onError(@NonNull Throwable e) {
        ResponseBody responseBody = createErrorResponseBody(e);
        onWebError(e);
        onFailure(responseBody);
    }

    @Override
    public void onComplete() { }

    /**
     * Branches are tried in order and the first match sets code and message. For an HttpException
     * with a parsable error body, the body's error_code replaces the HTTP status: a 400 whose body
     * has error_code "B_0" yields code "B_0" and message "手机号码不对哦 B_0", while an unknown code "X"
     * yields " X". If parsing throws or returns null, the status and HTTP message remain.
     */
    private ResponseBody createErrorResponseBody(Throwable e) {
        e.printStackTrace();
        ResponseBody bodyResponse = new ResponseBody();
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            bodyResponse.setCode("" + httpException.code());
            bodyResponse.setMsg(httpException.message());
            if (httpException.response() != null && httpException.response().errorBody() != null) {
                ResponseError responseError = null;
                try {
                    responseError = JsonUtil.fromJson(httpException.response().errorBody().string(), ResponseError.class);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                if (responseError != null) {
                    bodyResponse.setCode(responseError.getError_code());
                    bodyResponse.setMsg(ErrorCodeTips.getInstance().getTip(responseError.getError_code()) + " " + responseError.getError_code());
                }
            }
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
        return bodyResponse;
    }

    @Override
    public void onWebError(Throwable throwable) { }

    @Override
    public void onDataEmpty(ResponseBody<T> response) { }

    @Override
    public void onFailure(ResponseBody<T> response) {
        if (null != response) {
            Toasts.shortWarn(BaseApplication.getInstance().getApplication(), response.getMsg());
            ErrorHandler.handleError(response);
        }
    }
}
