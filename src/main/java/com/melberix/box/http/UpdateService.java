/*
 * Retrofit interface for the update check: a GET on the default backend carrying product id,
 * version code and channel as query parameters.
 */
package com.melberix.box.http;

import com.melberix.box.pojo.UpdateInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UpdateService {
    @GET("tiger/box/app/check_update")
    Observable<UpdateInfo> update(@Query("pid") String pid, @Query("version_code") int version,
                                  @Query("channel") String channel);

}
