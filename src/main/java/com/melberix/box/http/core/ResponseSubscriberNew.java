/*
 * Consumes raw Retrofit Responses and reports results through ResponseCallbackNew, where a failure
 * is a code string plus a message. onNext decides success by HTTP status alone and, for failures,
 * tries to read the server's error code from the body and look up its tip. onError maps stream
 * exceptions to a code and message, then calls onWebError, the string onFailure, and finally the
 * ResponseBody onFailure overload, which does nothing unless overridden.
 */
package com.melberix.box.http.core;

import android.util.Log;

import com.melberix.box.pojo.HttpErrorBody;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 *
 * 接收retrofit{@link Response}的数据.见{@link ResponseDataSubscriber}
 */
@SuppressWarnings({"all"})
public abstract class ResponseSubscriberNew<T> implements ResponseCallbackNew<Response<T>>, Observer<Response<T>> {

    @Override
    public final void onSubscribe(@NonNull Disposable d) { }

    @Override
    public final void onNext(@NonNull Response<T> response) {
        // 状态码200和204视为成功
        if (200 == response.code() || 204 == response.code()) {
            onSuccess(response);
        } else {//error
            // Every other status lands here, including other 2xx codes such as 201.
            if (response.errorBody() != null) {
                Log.e("调试错误", response.errorBody().toString());
                // If the body parses to an error code, the message is its tip, which is empty for
                // codes missing from ErrorCodeTips; if parsing yields null or anything in this
                // block throws, onFailure itself included, the HTTP status and message are
                // reported instead, e.g. "500" with the response's reason text.
                try {
                    Gson gson = new Gson();
                    HttpErrorBody errorBody = gson.fromJson(response.errorBody().string(), HttpErrorBody.class);
                    if (errorBody != null) {
                        onFailure(errorBody.getError_code(), ErrorCodeTips.getInstance().getTip(errorBody.getError_code()));
                    } else {
                        onFailure("" + response.code(), response.message());
                    }
                } catch (Exception e) {
                    onFailure("" + response.code(), response.message());
                }
            } else {
                onFailure("" + response.code(), response.message());
            }
        }
    }

    @Override
    public final void onError(@NonNull Throwable e) {
        // Same branch order as the other subscribers; the CodeException code is made a string by
        // concatenation, whatever its type.
        String errorCode = "";
        String errorMsg = "";
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            errorCode = "" + httpException.code();
            errorMsg = httpException.getMessage();
        } else if (e instanceof IOException) {
            errorCode = BizErrorCode.NET_ERROR_CODE;
            errorMsg = "网络错误，请检查您的网络设置";
        } else if (e instanceof CodeException) {
            CodeException ex = (CodeException) e;
            errorCode = ex.getCode() + "";
            errorMsg = ex.getMessage();
        } else {
            errorCode = BizErrorCode.OTHER_CODE;
            errorMsg = "未知错误:" + e.getMessage();
        }
        e.printStackTrace();
        onWebError(e);
        onFailure(errorCode, errorMsg);

        // Both failure overloads fire for one error, so a subclass overriding both is told twice.
        ResponseBody responseBody = createErrorResponseBody(e);
        onFailure(responseBody);

    }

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
    public void onComplete() { }


    @Override
    public void onWebError(Throwable throwable) {
    }

    // Not part of ResponseCallbackNew; only onError calls it, and it is empty by default.
    public void onFailure(ResponseBody<T> response) {

    }

    public void onDataEmpty(ResponseBody<T> response) {
    }

    @Override
    public abstract void onSuccess(Response<T> response);

}
