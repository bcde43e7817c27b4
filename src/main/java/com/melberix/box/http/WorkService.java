/*
 * Retrofit endpoints for works on the default backend: tutorial videos, listing, search,
 * publishing, collecting, liking, deleting, upload tokens, app config and banners. Several list
 * and banner calls come in pairs on one URL: one sends no-cache plus the custom
 * Response-Cache-Control header from ApiModule, and the other sends only-if-cached. Calls typed
 * Response<...> expose status and headers, while the others deliver only the parsed body and
 * report non-2xx replies as errors.
 */
package com.melberix.box.http;

import static com.melberix.box.http.ApiModule.CACHE_NETWORK_FORCE;
import static com.melberix.box.http.ApiModule.CACHE_ONLY_FORCE;
import static com.melberix.box.http.ApiModule.CACHE_RESPONSE_CACHE;

import com.melberix.box.pojo.BannerData;
import com.melberix.box.pojo.DiscoverData;
import com.melberix.box.pojo.Img_Qiniu_Data;
import com.melberix.box.pojo.LabelsBean;
import com.melberix.box.pojo.LessonData;
import com.melberix.box.pojo.MyWorkData;
import com.melberix.box.pojo.SearchResponseData;
import com.melberix.box.pojo.UrlConfig;
import com.melberix.box.pojo.WorkCount;
import com.melberix.box.pojo.WorkDataBean;
import com.melberix.box.pojo.WorksDetailData;
import com.melberix.box.pojo.WorksInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * <p>类名称：WorkService </p>
 * <p>类描述：works相关的网络访问Api</p>
 */
public interface WorkService {
    int PAGE_SIZE = 15;
    /**
     * Values for order_by; getHotBoxGames and getLatestBoxGames share one path and signature, so
     * which order they get depends only on the string passed.
     */
    String ORDER_BY_TIME = "update_time";
    String ORDER_BY_VIEW_TIME = "view_times";
    /**
     * Concatenated into the getUserWorks path as the literal query type=5; it must stay a
     * compile-time constant to be usable inside the annotation.
     */
    int BOX_TYPE = 5;

    //获取教程
    @GET("tiger/box/app/video/{cate}")
    Observable<LessonData> getVideoArray(@Path("cate") int cate, @Query("page") int page,
                                         @Query("per_page") int per_page);


    /**
     * Sends the caller's RequestBody as the PUT body; unpublish below uses PATCH with no body.
     */
    @PUT("tiger/work/{Id}/publish")
    Observable<Response<Object>> publish(@Path("Id") String Id, @Body RequestBody descriptionBody);


    /**
     * no-cache makes the request revalidate with the server instead of using a stored copy.
     * Response-Cache-Control is not a standard HTTP header, so its 72-hour max-age acts only where
     * client code reads it.
     */
    @GET("tiger/box/work/list/{type}")
    @Headers({CACHE_NETWORK_FORCE, CACHE_RESPONSE_CACHE})
    Observable<List<DiscoverData>> getHomeWorksArray(@Path("type") String type, @Query("page") int page, @Query("per_page") int per_page, @Query("order_by") String order_by);

    //unpublish
    @PATCH("tiger/work/{Id}/unpublish")
    Observable<Response<Object>> unpublish(@Path("Id") String Id);

    //搜索
    @GET("tiger/box/work/search")
    Observable<SearchResponseData> searchWorks(@Query("page") int page, @Query("per_page") int per_page, @Query("query") String query);

    @GET("tiger/box/work/collection/{Id}")
    Observable<Response<List<DiscoverData>>> getMyCollectWorks(@Path("Id") String Id, @Query("page") int page, @Query("per_page") int per_page, @Query("type") int type);

    //删除作品
    @DELETE("tiger/work/{Id}/temporarily")
    Observable<Response<Object>> deleteWork(@Path("Id") String Id);


    //用户的作品 type=5
    @GET("tiger/box/work/list/user/{user_id}?type=" + BOX_TYPE)
    Observable<List<WorkDataBean>> getUserWorks(@Path("user_id") long userId, @Query("page") int page, @Query("limit") int limit);


    //获取自己的作品，is_published 区分草稿与已发布
    @GET("tiger/box/my_works")
    Observable<Response<MyWorkData>> getMyWorksByIsPublished(@Query("page") int page, @Query("per_page") int per_page, @Query("is_published") boolean is_published, @Query("order") String order);

    /**
     * Detail via the box path, parsed straight to WorksDetailData; getWorkInfo below uses
     * tiger/work/{Id} and returns WorksInfo inside a Response.
     */
    @GET("tiger/box/work/{id}")
    Observable<WorksDetailData> getWorksDetailBean(@Path("id") String Id);

    @GET("tiger/work/{Id}")
    Observable<Response<WorksInfo>> getWorkInfo(@Path("Id") String Id);

    @GET("tiger/work/labels")
    Observable<Response<List<LabelsBean>>> getBoxLabels(@Query("work_type") String work_type);



    //收藏
    @PATCH("tiger/work/{work_id}/collection")
    Observable<Response<Object>> collect(@Path("work_id") String Id);

    //取消收藏
    @PATCH("tiger/work/{work_id}/collection/cancel")
    Observable<Response<Object>> cancelCollect(@Path("work_id") String Id);

    //点赞
    @PATCH("tiger/work/{Id}/like")
    Observable<Response<Object>> praise(@Path("Id") String Id);


    /**
     * A GET that only obtains an upload token for the given prefix and type; it sends no image
     * data.
     */
    @GET("tiger/cdn/token/1")
    Observable<Img_Qiniu_Data> uploadWorksImage(@Query("prefix") String prefix, @Query("type") String type);

    /**
     * Its own header sets max-age to 21600 seconds, six hours, instead of the shared 72 hours, and
     * it carries no no-cache directive.
     */
    @GET("tiger/box/app/config")
    @Headers({"Response-Cache-Control: private, max-age=21600"})
    Observable<Response<UrlConfig>> getUrlConfig();


    @Headers({CACHE_NETWORK_FORCE, CACHE_RESPONSE_CACHE})
    @GET("tiger/box/app/banner")
    Observable<List<BannerData>> banners();

    /**
     * only-if-cached keeps this call off the network; OkHttp answers a cache miss with a 504, so
     * the Observable errors instead of emitting banners.
     */
    @Headers({CACHE_ONLY_FORCE})
    @GET("tiger/box/app/banner")
    Observable<List<BannerData>> cacheBanners();

    //最热作品（按浏览次数）
    @GET("tiger/box/work/list/all")
    @Headers({CACHE_NETWORK_FORCE, CACHE_RESPONSE_CACHE})
    Observable<List<DiscoverData>> getHotBoxGames(@Query("page") int page, @Query("per_page") int per_page, @Query("order_by") String order_by, @Query("type") int type);

    /**
     * Its arguments must match those of getHotBoxGames, because the cache entry is keyed by the
     * full URL including the query string.
     */
    @GET("tiger/box/work/list/all")
    @Headers({CACHE_ONLY_FORCE})
    Observable<List<DiscoverData>> getHotBoxGamesCache(@Query("page") int page, @Query("per_page") int per_page, @Query("order_by") String order_by, @Query("type") int type);

    //最新作品（按更新时间）
    @GET("tiger/box/work/list/all")
    @Headers({CACHE_NETWORK_FORCE, CACHE_RESPONSE_CACHE})
    Observable<List<DiscoverData>> getLatestBoxGames(@Query("page") int page, @Query("per_page") int per_page, @Query("order_by") String order_by, @Query("type") int type);

    /**
     * Since hot and latest share one path, their cached entries differ only by the query values,
     * chiefly order_by.
     */
    @GET("tiger/box/work/list/all")
    @Headers({CACHE_ONLY_FORCE})
    Observable<List<DiscoverData>> getLatestBoxGamesCache(@Query("page") int page, @Query("per_page") int per_page, @Query("order_by") String order_by, @Query("type") int type);

    //自己的作品总数
    @GET("tiger/box/my_works/count")
    Observable<Response<WorkCount>> getMyAllWork();

    //某个用户已发布的作品
    @GET("tiger/box/work/list/user/{user_id}")
    Observable<List<DiscoverData>> getMyWorks(@Path("user_id") String userId, @Query("page") int page, @Query("limit") int limit, @Query("type") int type);
}
