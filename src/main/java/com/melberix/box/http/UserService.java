/*
 * Retrofit endpoints for user data on the default backend: profile, paged attribute lists, an
 * upload token list, and follow or unfollow. Profile and attribute calls return parsed bodies,
 * while the follow calls return the raw Response so callers can inspect the status.
 */
package com.melberix.box.http;

import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.pojo.AttrData;
import com.melberix.box.pojo.QiniuData;
import com.melberix.box.pojo.UserData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 类名称：UserService
 * User相关的网络访问Api
 */
public interface UserService {
    /**
     * 默认加载数据数量
     */
    int PAGE_SIZE = 15;


    @GET("tiger/box/user/{user_id}")
    Observable<UserData> getUserInfo(@Path("user_id") long UserId);

    @GET("tiger/user/{user_id}/{type}")
    Observable<AttrData> getAttrArray(@Path("user_id") long UserId, @Path("type") String
            Attrtype, @Query("page") int page, @Query("per_page") int per_page);

    /**
     * This path starts with api/v2 instead of tiger, but it is still resolved against the default
     * Retrofit base URL.
     */
    @GET("api/v2/cdn/upload/token/1")
    Observable<ResponseBody<List<QiniuData>>> qiniuToken();

    @POST("tiger/user/{user_id}/follow")
    Observable<Response<Object>> addFollow(@Path("user_id") long follower_id);

    @DELETE("tiger/user/{user_id}/unfollow")
    Observable<Response<Object>> removeFollow(@Path("user_id") long follower_id);


}
