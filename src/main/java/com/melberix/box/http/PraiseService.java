/*
 * Retrofit calls that add and remove a like, with a POST and DELETE pair on the same path for each
 * target: forum questions, identified in a map body, and comic or fanfic comments, identified by a
 * path Id.
 */
package com.melberix.box.http;

import com.melberix.box.http.core.ResponseBody;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PraiseService {

    @POST("api/forum/question/ding")
    Observable<ResponseBody<Object>> praiseQuestion(@Body Map<String, Object> body);

    @HTTP(method = "DELETE", path = "api/forum/question/ding", hasBody = true)
    Observable<ResponseBody<Object>> unpraiseQuestion(@Body Map<String, Object> body);

    @POST("api/comic/comments/praise/{Id}")
    Observable<ResponseBody<Object>> praiseComicComment(@Path("Id") String Id);

    @DELETE("api/comic/comments/praise/{Id}")
    Observable<ResponseBody<Object>> unpraiseComicComment(@Path("Id") String Id);

    @POST("api/fanfic/comments/praise/{Id}")
    Observable<ResponseBody<Object>> praiseFanficComment(@Path("Id") String Id);

    @DELETE("api/fanfic/comments/praise/{Id}")
    Observable<ResponseBody<Object>> unpraiseFanficComment(@Path("Id") String Id);

}
