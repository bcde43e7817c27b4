/*
 * Holds an id and an SDK token string as a pair, with plain accessors and no checks on either
 * value.
 */
package com.melberix.box.pojo;

public class RongToken {

    private String id;
    private String sdkToken;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSdkToken() {
        return sdkToken;
    }

    public void setSdkToken(String sdkToken) {
        this.sdkToken = sdkToken;
    }
}
