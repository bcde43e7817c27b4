/*
 * Carries a code and a message; both can be set, but only the code can be read back.
 */
package com.melberix.common.login.http;

/**
 * A failed request described for the log.
 */
public class ErrorResponseBody<T> {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
