/*
 * Retrofit declarations for the forum: listing, searching, reading and posting questions, listing
 * the user's own posts and replies, and reading and sending replies. Each call returns an RxJava
 * Observable that emits the parsed ResponseBody, and the calls that send a request body pass it as
 * a map.
 */
package com.melberix.box.http;

import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.pojo.CommentData;
import com.melberix.box.pojo.CommentsData;
import com.melberix.box.pojo.CommunityContentData;
import com.melberix.box.pojo.CommunityItemData;
import com.melberix.box.pojo.CommunityListData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 社区
 */
public interface CommunityService {

	/**
	 * Same endpoint as listCacheCommunity. no-cache makes the HTTP cache revalidate with the
	 * server, and the custom Response-Cache-Control asks for the reply to be kept 259200 seconds,
	 * which is three days.
	 */
	@GET("api/forum/question-api")
	@Headers({"Cache-Control: private, no-cache", "Response-Cache-Control: private, max-age=259200"})
	Observable<ResponseBody<CommunityListData>> listCommunity(@Query("page") int page);

	/**
	 * only-if-cached answers from the HTTP cache alone and fails instead of reaching the network
	 * when no entry within the three-day max-age exists.
	 */
	@GET("api/forum/question-api")
	@Headers("Cache-Control: private, only-if-cached, max-age=259200")
	Observable<ResponseBody<CommunityListData>> listCacheCommunity(@Query("page") int page);

	/**
	 * 发帖: title and content. Answers the new post as a list row.
	 */
	@POST("api/forum/question-api")
	Observable<ResponseBody<CommunityItemData>> publishCommunity(@Body Map<String, Object> body);

	/**
	 * 搜索帖子: posts whose title or content holds the keyword.
	 */
	@GET("api/forum/question-api/search")
	Observable<ResponseBody<CommunityListData>> searchCommunity(@Query("keyword") String keyword);

	@GET("api/forum/question/{Id}")
	Observable<ResponseBody<CommunityContentData>> getCommunity(@Path("Id") String Id);

	@POST("api/forum/question/myreply")
	Observable<ResponseBody<CommunityListData>> listMyReplyPost();

	@POST("api/forum/question/myquestion")
	Observable<ResponseBody<CommunityListData>> listMyPost();

	@GET("api/forum/reply-api/question/{Id}")
	Observable<ResponseBody<CommentsData>> getComment(@Path("Id") String Id);

	@POST("api/forum/reply-api/question/{Id}")
	Observable<ResponseBody<CommentData>> sendComment(@Path("Id") String Id, @Body Map<String, Object> body);
}
