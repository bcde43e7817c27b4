/*
 * Exchanges an OAuth code for a WXUnionidData, passing app id and secret as query parameters;
 * unlike the other services, the result is not wrapped in ResponseBody.
 */
package com.melberix.box.http;

import com.melberix.box.pojo.WXUnionidData;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WXService {
    @GET("sns/oauth2/access_token")
    Observable<WXUnionidData> getUnionid(@Query("appid") String appId, @Query("secret") String secret,
                                         @Query("code") String code, @Query("grant_type") String grantType);
}
