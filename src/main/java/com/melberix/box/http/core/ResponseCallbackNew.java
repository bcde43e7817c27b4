package com.melberix.box.http.core;

/**
 *
 * 错误处理
 */
@SuppressWarnings("unused")
public interface ResponseCallbackNew<T> {

    /**
     * 请求成功
     * @param response
     */
    void onSuccess(T response);

    /**
     * 数据data字段为空
     * @param t
     */
    void onDataEmpty(T t);

    /**
     * 错误信息
     *
     *
     * @param errorCode 错误码
     * @param msg
     */
    void onFailure(String errorCode, String msg);

    /**
     * web网络请求抛出异常时
     *
     * @param throwable
     */
    void onWebError(Throwable throwable);

    /**
     * 请求完成,类似于 Observer#onComplete
     */
    void onComplete();
}
