/*
 * Shows every reply to one post, given by the intent extra id, in a pull-to-refresh list, and lets
 * the user add a reply. onCreate wires the list, the keyboard-hiding touch listener, the send
 * button and the refresh callbacks, then loads once. loadComments and sendComment both change the
 * comments list in place and then tell the adapter. A refresh reloads the full list from the
 * server, while a sent reply is appended locally without a reload. The two static listener classes
 * keep a reference to the activity and call back into its input field and sendComment.
 */
package com.melberix.box.module.community;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.android.common.arms.mvp.MessageType;
import com.melberix.android.common.utils.SoftInputUtils;
import com.melberix.box.R;
import com.melberix.box.adapter.CommentAdapter;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.http.CommunityService;
import com.melberix.box.http.PraiseService;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.http.core.ResponseSubscriber;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.pojo.CommentData;
import com.melberix.box.pojo.CommentsData;
import com.melberix.box.pojo.ICommentItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 全部回复: every reply of the post "id", with likes and a reply box. The replies come in one
 * list, so pulling up only ends the load.
 */
public class CommunityCommentActivity extends CmBaseActivity<IPresenter> implements OnRefreshListener, OnLoadMoreListener {
	@Inject CommunityService communityService;
	@Inject PraiseService praiseService;

	RecyclerView communityCommentRv;
	ImageView sendCommentIv;
	RelativeLayout inputRl;
	RelativeLayout communityCommentRl;
	EditText inputEt;
	SwipeToLoadLayout swipeToLoadLayout;

	private String id;
	/**
	 * This object is handed to the adapter and never reassigned here, and every change to it is
	 * followed by notifyDataSetChanged.
	 */
	private List<ICommentItem> comments = new ArrayList<>();
	private CommentAdapter adapter;

	@Override
	protected void setupComponent(CmAppComponent appComponent) {
		super.setupComponent(appComponent);
		createComponent(appComponent).inject(this);
	}

	@Override
	protected int contentViewId() {
		return R.layout.activity_community_comment;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("全部回复");
		// A missing extra leaves id null, and that null is passed as is to every getComment and
		// sendComment call.
		id = getIntent().getStringExtra("id");
		adapter = new CommentAdapter(this, comments, praiseService, CommentAdapter.KIND_FORUM);
		communityCommentRv.setLayoutManager(new LinearLayoutManager(this));
		communityCommentRv.setAdapter(adapter);
		communityCommentRv.addOnItemTouchListener(new ListTouchHidesKeyboard(this));
		sendCommentIv.setOnClickListener(new SendCommentClick(this));
		swipeToLoadLayout.setOnRefreshListener(this);
		swipeToLoadLayout.setOnLoadMoreListener(this);
		loadComments();
	}

	@Override
	public void onRefresh() {
		loadComments();
	}

	@Override
	public void onLoadMore() {
		// Without this call the load-more footer would stay in its loading state, since nothing
		// else here ends a load-more.
		swipeToLoadLayout.setLoadingMore(false);
	}

	/**
	 * Replaces the whole list with the server's current replies, so a refresh also picks up other
	 * users' new replies. The list is cleared only on success, so a failed request keeps what is
	 * already on screen.
	 */
	private void loadComments() {
		communityService.getComment(id)
				.compose(new IOTransformer<>())
				.compose(this.bindToLifecycle())
				.subscribe(new ResponseSubscriber<CommentsData>() {
					@Override
					public void onSuccess(ResponseBody<CommentsData> response) {
						comments.clear();
						comments.addAll(response.getData().getReplyInfo());
						adapter.notifyDataSetChanged();
						// Both outcomes stop the refresh spinner, so a failed refresh does not
						// leave it running.
						swipeToLoadLayout.setRefreshing(false);
					}

					@Override
					public void onFailure(ResponseBody<CommentsData> response) {
						super.onFailure(response);
						swipeToLoadLayout.setRefreshing(false);
					}
				});
	}

	/** Sends a reply (the send button checks it is not empty) and shows it at the end. */
	void sendComment(String text) {
		// The server gets the reply as a single content field, sent exactly as typed with no
		// trimming.
		Map<String, Object> body = new HashMap<>();
		body.put("content", text);
		communityService.sendComment(id, body)
				.compose(new IOTransformer<>())
				.compose(this.bindToLifecycle())
				.subscribe(new ResponseSubscriber<CommentData>() {
					@Override
					public void onSuccess(ResponseBody<CommentData> response) {
						// The field is cleared and the keyboard hidden only on success, so a
						// failed send keeps the text for another try.
						inputEt.setText("");
						SoftInputUtils.hideSoftInput(inputEt);
						// The reply the server returns is appended instead of reloading the list.
						// For example, with 5 replies shown it lands at index 5, and the list
						// scrolls to position 5 (size 6 minus 1).
						comments.add(response.getData().getReplyInfo());
						adapter.notifyDataSetChanged();
						communityCommentRv.scrollToPosition(comments.size() - 1);
					}
				});
	}

	/**
	 * Item touch listener that hides the soft keyboard when the user touches the reply list,
	 * without taking over the list's own gestures.
	 */
	static class ListTouchHidesKeyboard implements RecyclerView.OnItemTouchListener {
		final CommunityCommentActivity activity;

		ListTouchHidesKeyboard(CommunityCommentActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
			// The keyboard hides and the input loses focus as soon as a touch starts on the list,
			// not on each move.
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				SoftInputUtils.hideSoftInput(this.activity.inputEt);
				this.activity.inputEt.clearFocus();
			}
			// False lets the list keep handling its own scrolls and taps.
			return false;
		}

		@Override
		public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
		}

		@Override
		public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		}
	}

	/**
	 * Send button listener. The NBSEventTraceEngine and VdsAgent calls wrap the body as
	 * instrumentation hooks, and the exit hook runs on both branches.
	 */
	@NBSInstrumented
	static class SendCommentClick implements View.OnClickListener {
		final CommunityCommentActivity activity;

		SendCommentClick(CommunityCommentActivity activity) {
			this.activity = activity;
		}

		@Override
		@Instrumented
		public void onClick(View view) {
			NBSEventTraceEngine.onClickEventEnter(view, this);
			VdsAgent.onClick(this, view);
			// Only exactly empty text is rejected. Input made of just spaces is passed on and sent as
			// a comment.
			if (this.activity.inputEt.getText().toString().equals("")) {
				// Nothing is sent when the field is empty; the user only sees this message.
				this.activity.showMessage("评论不能为空！", MessageType.TOAST_WARNING);
			} else {
				this.activity.sendComment(this.activity.inputEt.getText().toString());
			}
			NBSEventTraceEngine.onClickEventExit();
		}
	}
}
