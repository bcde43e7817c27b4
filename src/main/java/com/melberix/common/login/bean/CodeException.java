package com.melberix.common.login.bean;

/**
 * An error that carries the server's or the SDK's error code; the subscribers hand getCode() and
 * getMessage() to their listeners.
 */
public class CodeException extends RuntimeException {

    private final String code;

    public CodeException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
