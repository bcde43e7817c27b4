/*
 * Wrapper holding the logged-in UserBase under userInfo.
 */
package com.melberix.box.pojo;

public class LoginDetail {
    private UserBase userInfo;

    public UserBase getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserBase userInfo) {
        this.userInfo = userInfo;
    }
}
