/*
 * Runtime exception that carries a string code alongside its message; the code is read back
 * through getCode.
 */
package com.melberix.box.http.core;

/**
 * 带业务错误码的异常.
 */
public class CodeException extends RuntimeException {
    private String code;

    public CodeException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
