package com.melberix.box.http.core;

/**
 *
 * 错误处理
 */
@SuppressWarnings("unused")
public interface ResponseCallback<T> {

    /**
     * 请求成功
     * @param t
     */
    void onSuccess(T t);

    /**
     * 数据data字段为空
     * @param t
     */
    void onDataEmpty(T t);

    /**
     * 错误信息
     * 1.服务端返回的正常错误信息
     * 2.网络失败后的错误信息.例如errorCode处理
     * @param t
     */
    void onFailure(T t);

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
