package com.melberix.common.login.callback;

/**
 * What a subscriber makes of a reply: a success, or an error code with its text.
 */
public interface ResponseHandler<T> {

    void onSuccess(T t);

    void handleError(String code, String message);
}
