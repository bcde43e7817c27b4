/*
 * Holder for the catastrophe section of an HTTP error body, carried by HttpErrorBody: a
 * NativeError, an Error, a category, and the stack and separator strings, each with a plain getter
 * and setter.
 */
package com.melberix.common.login.bean;

public class Catastrophe {
    /**
     * NativeError has no fields, so this only records whether such an object was present.
     */
    private NativeError native_error;
    private Error error;
    private String stack;
    private Category category;
    private String separator;

    public NativeError getNative_error() {
        return native_error;
    }

    public void setNative_error(NativeError native_error) {
        this.native_error = native_error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public Error getError() {
        return error;
    }

    public void setStack(String stack) {
        this.stack = stack;
    }

    public String getStack() {
        return stack;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public Category getCategory() {
        return category;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public String getSeparator() {
        return separator;
    }
}
