package com.melberix.common.login.callback;

/**
 * LoginService's answer: onSuccess with the LoginResultVO, onFailure with error code and tip.
 */
public interface LoginCallback {

    void onSuccess(Object result);

    void onFailure(String code, String message);
}
