/*
 * Holds one server reply as a string code, a message and a typed payload. Success and emptiness
 * are judged against BizErrorCode constants.
 */
package com.melberix.box.http.core;

/**
 * 服务器返回的统一结构: {"code":"200","msg":"...","data":...}
 */
public class ResponseBody<T> {
    private String code;
    private String msg;
    private T data;

    public ResponseBody() {
    }

    public static <T> ResponseBody<T> createSuccessResponse(T data) {
        ResponseBody<T> body = new ResponseBody<>();
        body.setCode(BizErrorCode.SUCCESS_CODE);
        body.setData(data);
        return body;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDescription() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * EMPTY_DATA also counts as success, so callers must still check isEmpty before using the
     * data.
     */
    public boolean isSuccess() {
        return BizErrorCode.SUCCESS_CODE.equals(code) || BizErrorCode.EMPTY_DATA.equals(code);
    }

    /**
     * True for a null payload even when the code is success. Also true for the EMPTY_DATA code
     * even when data is present.
     */
    public boolean isEmpty() {
        return data == null || BizErrorCode.EMPTY_DATA.equals(code);
    }
}
