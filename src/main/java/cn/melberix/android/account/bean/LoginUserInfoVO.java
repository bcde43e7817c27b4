package cn.melberix.android.account.bean;

import com.google.gson.annotations.SerializedName;

/**
 * What every login answers: the user, the token and when it expires (epoch seconds). The login
 * results extend it so AccountRequest.saveUserInfo can store any of them.
 */
public class LoginUserInfoVO {

    @SerializedName("user_info")
    private UserInfoVO userInfoVO;
    private String token;
    private long expiration_time;

    public UserInfoVO getUserInfoVO() {
        return userInfoVO;
    }

    public String getToken() {
        return token;
    }

    public long getExpiration_time() {
        return expiration_time;
    }
}
