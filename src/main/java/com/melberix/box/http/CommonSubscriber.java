/*
 * Turns Retrofit responses that arrive through an RxJava subscriber into success or error
 * callbacks. onNext passes 200 and 204 to onSuccess and every other status to handleError, reading
 * a server error code from the body when it can. onError maps a thrown exception to a string code
 * and message, reports them through handleError, then passes an ErrorResponseBody to onFailure.
 * onSuccess and handleError come from ResponseHandler.
 */
package com.melberix.box.http;

import com.melberix.common.login.callback.ResponseHandler;
import com.melberix.common.login.bean.CodeException;
import com.melberix.common.login.bean.HttpErrorBody;
import com.melberix.common.login.http.ErrorMessageProvider;
import com.melberix.common.login.http.ErrorResponseBody;
import com.melberix.common.login.utils.Logger;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.subscribers.ResourceSubscriber;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.Response;

@NBSInstrumented
public abstract class CommonSubscriber<T> extends ResourceSubscriber<Response<T>> implements ResponseHandler<Response<T>> {

    @Override
    public void onNext(Response<T> tResponse) {

        // Only 200 and 204 count as success, so any other code, including 201, takes an error
        // branch. For example, a 500 with a parsable body reports the body's error code, while a
        // 500 with no body reports "500" and the HTTP reason text.
        if (tResponse.code() == 200) {
            onSuccess(tResponse);
        } else if (tResponse.code() == 204) {
            onSuccess(tResponse);
        } else if (tResponse.code() == 404) {
            handleError(tResponse.code() + "", tResponse.message());
        } else if (tResponse.errorBody() != null) {
            try {
                Gson gson = new Gson();
                // Reading the body can throw IOException, which falls back to reporting the status
                // code.
                String msg = tResponse.errorBody().string();
                HttpErrorBody fail = (HttpErrorBody) NBSGsonInstrumentation.fromJson(gson, msg, HttpErrorBody.class);
                if (fail != null) {
                    // The message comes from ErrorMessageProvider, keyed by the server's error
                    // code rather than by the HTTP reason phrase.
                    handleError(fail.getError_code(), ErrorMessageProvider.getInstance().getMessage(fail.getError_code()));
                } else {
                    handleError(tResponse.code() + "", tResponse.message());
                }
            } catch (IOException e) {
                handleError(tResponse.code() + "", tResponse.message());
            }
        } else {
            handleError(tResponse.code() + "", tResponse.message());
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        // These defaults apply when the exception matches none of the checks below; "800" marks an
        // unknown error.
        String code = "800";
        String msg = "未知错误:" + e.getMessage();

        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            code = httpException.code() + "";
            msg = httpException.getMessage();
        } else if (e instanceof IOException) {
            code = "600";
            msg = "网络错误，请检查您的网络设置";
        } else if (e instanceof CodeException) {
            CodeException codeException = (CodeException) e;
            code = codeException.getCode() + "";
            msg = codeException.getMessage();
        }

        // handleError runs before onFailure, so a subclass receives the mapped code first and the
        // ErrorResponseBody second.
        e.printStackTrace();
        handleError(code, msg);
        ErrorResponseBody<T> errorResponseBody = createErrorResponseBody(e);
        onFailure(errorResponseBody);
    }

    /**
     * Applies the same code mapping as onError, except that the HTTP case uses
     * HttpException.message() instead of getMessage().
     */
    private ErrorResponseBody<T> createErrorResponseBody(Throwable e) {
        ErrorResponseBody<T> errorResponseBody = new ErrorResponseBody<T>();
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            errorResponseBody.setCode(httpException.code() + "");
            errorResponseBody.setMessage(httpException.message());
        } else if (e instanceof IOException) {
            errorResponseBody.setCode("600");
            errorResponseBody.setMessage("网络错误，请检查您的网络设置");
        } else if (e instanceof CodeException) {
            CodeException codeException = (CodeException) e;
            errorResponseBody.setCode(codeException.getCode());
            errorResponseBody.setMessage(codeException.getMessage());
        } else {
            errorResponseBody.setCode("800");
            errorResponseBody.setMessage("未知错误:" + e.getMessage());
        }

        e.printStackTrace();

        return errorResponseBody;
    }

    /**
     * 请求失败时记录错误码
     *
     * @param response 错误响应对象
     */
    public void onFailure(ErrorResponseBody<T> response) {
        // This default can be overridden; it ignores a null body and otherwise logs the code to
        // Logger and to standard output.
        if (response == null)
            return;
        Logger.log("fail:" + response.getCode());
        System.out.print("fail:" + response.getCode());
    }
}
