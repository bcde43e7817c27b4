/*
 * Error category holding a unique code and a description, nested in Catastrophe; both stay null
 * until their setters run.
 */
package com.melberix.common.login.bean;

public class Category {
    private String unique_code;
    private String description;

    public void setUnique_code(String unique_code) {
        this.unique_code = unique_code;
    }

    public String getUnique_code() {
        return unique_code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
