/*
 * Shape of an HTTP error response: a category, a numeric and a string error code, a log uuid, and
 * a nested Catastrophe with further detail.
 */
package com.melberix.common.login.bean;

public class HttpErrorBody {

    private String error_category;
    /**
     * As a primitive int, error_number reads 0 when never set, so 0 cannot be told apart from an
     * absent number.
     */
    private int error_number;
    private String error_code;
    private String log_uuid;
    private Catastrophe catastrophe;

    public void setError_category(String error_category) {
        this.error_category = error_category;
    }

    public String getError_category() {
        return error_category;
    }

    public void setError_number(int error_number) {
        this.error_number = error_number;
    }

    public int getError_number() {
        return error_number;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_code() {
        return error_code;
    }

    public void setLog_uuid(String log_uuid) {
        this.log_uuid = log_uuid;
    }

    public String getLog_uuid() {
        return log_uuid;
    }

    public void setCatastrophe(Catastrophe catastrophe) {
        this.catastrophe = catastrophe;
    }

    public Catastrophe getCatastrophe() {
        return catastrophe;
    }
}
