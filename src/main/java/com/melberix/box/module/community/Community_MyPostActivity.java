/*
 * Shows either the user's posts or the posts they replied to, chosen by the type extra, in a list
 * loaded once when the screen is created. The same type string picks the title, picks the service
 * call and is handed to CommunityListAdapter. A successful load replaces the items and shows the
 * empty view when there are none.
 */
package com.melberix.box.module.community;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.R;
import com.melberix.box.adapter.CommunityListAdapter;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.http.CommunityService;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.http.core.ResponseSubscriber;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.pojo.CommunityItemData;
import com.melberix.box.pojo.CommunityListData;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * 我的帖子 / 我的回复: the extra "type" names the list's path, which the rows also hand on.
 */
public class Community_MyPostActivity extends CmBaseActivity<IPresenter> {
	/**
	 * These values are the server paths of the two lists and also serve as the type extra that
	 * callers pass in.
	 */
	public static final String MY_POST = "api/forum/question/myquestion";
	public static final String MY_REPLY = "api/forum/question/myreply";

	@Inject CommunityService communityService;

	private List<CommunityItemData> items = new ArrayList<>();
	private CommunityListAdapter adapter;
	private View emptyView;

	@Override
	protected void setupComponent(CmAppComponent appComponent) {
		super.setupComponent(appComponent);
		createComponent(appComponent).inject(this);
	}

	@Override
	protected int contentViewId() {
		return R.layout.activity_community_my_post;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String type = getIntent().getStringExtra("type");
		// Only an exact MY_REPLY match counts as the reply list. Any other type, or none at all,
		// gives 我的帖子 and listMyPost.
		setTitle(MY_REPLY.equals(type) ? "我的回复" : "我的帖子");
		emptyView = findViewById(R.id.tv_my_post_empty);
		RecyclerView rv = (RecyclerView) findViewById(R.id.rv_my_post);
		rv.setLayoutManager(new LinearLayoutManager(this));
		adapter = new CommunityListAdapter(this, items, type);
		rv.setAdapter(adapter);

		Observable<ResponseBody<CommunityListData>> list = MY_REPLY.equals(type)
				? communityService.listMyReplyPost() : communityService.listMyPost();
		list.compose(new IOTransformer<>())
				.compose(this.bindToLifecycle())
				.subscribe(new ResponseSubscriber<CommunityListData>() {
					@Override
					public void onSuccess(ResponseBody<CommunityListData> response) {
						items.clear();
						items.addAll(response.getData().getQuestionInfo());
						adapter.notifyDataSetChanged();
						// The empty view is updated only on success, so after a failed load it
						// keeps its layout default.
						emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
					}
				});
	}
}
