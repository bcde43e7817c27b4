/*
 * Holds the fields of a JSON error body returned with a failed HTTP response.
 * ResponseDataSubscriber reads only error_code, using it as the reported code and as the key into
 * ErrorCodeTips; error_number stays 0 unless set.
 */
package com.melberix.box.http.core;

public class ResponseError {

    private String error_category;
    private int error_number;
    private String error_code;
    private String log_uuid;

    public String getError_category() {
        return error_category;
    }

    public void setError_category(String error_category) {
        this.error_category = error_category;
    }

    public int getError_number() {
        return error_number;
    }

    public void setError_number(int error_number) {
        this.error_number = error_number;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getLog_uuid() {
        return log_uuid;
    }

    public void setLog_uuid(String log_uuid) {
        this.log_uuid = log_uuid;
    }
}
