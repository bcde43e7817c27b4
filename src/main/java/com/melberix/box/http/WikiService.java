/*
 * Retrofit declarations for the comic and fanfic library: home content lists, the user's
 * collections, fanfic types and filtered search, per-work comments, and the reading screens. Every
 * call yields an RxJava Observable of a ResponseBody, with a payload type that differs per
 * endpoint. The detail and section calls take their payload types from classes nested inside the
 * gsonJBean holders.
 */
package com.melberix.box.http;

import com.melberix.box.gsonJBean.Wiki_Comic_Section;
import com.melberix.box.gsonJBean.Wiki_Commic;
import com.melberix.box.gsonJBean.Wiki_Content;
import com.melberix.box.gsonJBean.Wiki_Novel_Section;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.pojo.CommentData;
import com.melberix.box.pojo.NovelSearchs;
import com.melberix.box.pojo.NovelTypes;
import com.melberix.box.pojo.WikiCommentData;
import com.melberix.box.pojo.WikiData;
import com.melberix.box.pojo.WikiItemData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WikiService {
	/**
	 * Response-Cache-Control asks for the list to be kept 21600 seconds, which is six hours;
	 * novels uses the same value.
	 */
	@GET("api/app/comic/content")
	@Headers("Response-Cache-Control: private, max-age=21600")
	Observable<ResponseBody<List<WikiData>>> comic();

	@GET("api/app/fanfic/content")
	@Headers("Response-Cache-Control: private, max-age=21600")
	Observable<ResponseBody<List<WikiData>>> novels();

	@GET("api/app/comic/collection")
	Observable<ResponseBody<List<WikiItemData>>> getCollectComics();

	@GET("api/app/fanfic/collection")
	Observable<ResponseBody<List<WikiItemData>>> getCollectNovels();

	@GET("api/fanfic/type")
	Observable<ResponseBody<NovelTypes>> novelTypes();

	/**
	 * searchNovels and cacheSearchNovels hit the same URL with the same five filters. This one
	 * sends no-cache so the HTTP cache revalidates, while the next sets only the six-hour
	 * Response-Cache-Control.
	 */
	@GET("api/fanfic/list/all")
	@Headers("Cache-Control: private, no-cache")
	Observable<ResponseBody<NovelSearchs>> searchNovels(
			@Query("sort_id") int sort_id,
			@Query("type_id") int type_id,
			@Query("status") int status,
			@Query("page") int page,
			@Query("limit") int limit);

	@GET("api/fanfic/list/all")
	@Headers("Response-Cache-Control: private, max-age=21600")
	Observable<ResponseBody<NovelSearchs>> cacheSearchNovels(
			@Query("sort_id") int sort_id,
			@Query("type_id") int type_id,
			@Query("status") int status,
			@Query("page") int page,
			@Query("limit") int limit);
	
	/**
	 * Comic and fanfic comments use parallel paths that differ only in the kind segment, so Id
	 * "42" posts to api/comic/comments/42 here and to api/fanfic/comments/42 below.
	 */
	@POST("api/comic/comments/{Id}")
	Observable<ResponseBody<CommentData>> sendComicComment(@Path("Id") String Id, @Body Map<String, Object> body);
	
	@POST("api/fanfic/comments/{Id}")
	Observable<ResponseBody<CommentData>> sendFanficComment(@Path("Id") String Id, @Body Map<String, Object> body);
	
	/**
	 * page selects which page of comments to fetch; both kinds return the shared WikiCommentData.
	 */
	@GET("api/comic/comments/list/{Id}")
	Observable<ResponseBody<WikiCommentData>> getComicComments(@Path("Id") String Id, @Query("page") int page);
	
	@GET("api/fanfic/comments/list/{Id}")
	Observable<ResponseBody<WikiCommentData>> getFanficComments(@Path("Id") String Id, @Query("page") int page);

	/**
	 * The reading screens: a book's detail with its sections, a fanfic chapter, a comic section's
	 * pages, collecting (POST) and uncollecting (DELETE) by kind "comic" or "fanfic", and the
	 * fanfic keyword search.
	 */
	@GET("api/fanfic/detail/{Id}")
	Observable<ResponseBody<Wiki_Content.WC_Data>> fanficDetail(@Path("Id") String Id);

	@GET("api/comic/detail/{Id}")
	Observable<ResponseBody<Wiki_Commic.Comic_Data>> comicDetail(@Path("Id") String Id);

	@GET("api/fanfic/section/{Id}")
	Observable<ResponseBody<Wiki_Novel_Section.Section_Data>> fanficSection(@Path("Id") String Id);

	@GET("api/comic/section/{Id}")
	Observable<ResponseBody<Wiki_Comic_Section.Wiki_Comic_Section_Data>> comicSection(@Path("Id") String Id);

	/**
	 * kind fills the same segment that the collection lists use: kind "comic" with Id "42" gives
	 * POST api/app/comic/collection/42, while getCollectComics reads api/app/comic/collection.
	 */
	@POST("api/app/{kind}/collection/{Id}")
	Observable<ResponseBody<Object>> collect(@Path("kind") String kind, @Path("Id") String Id);

	@DELETE("api/app/{kind}/collection/{Id}")
	Observable<ResponseBody<Object>> uncollect(@Path("kind") String kind, @Path("Id") String Id);

	@GET("api/fanfic/search")
	Observable<ResponseBody<NovelSearchs>> searchFanfics(@Query("keyword") String keyword, @Query("page") int page);
}
