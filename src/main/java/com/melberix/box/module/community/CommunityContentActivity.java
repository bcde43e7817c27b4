/*
 * Shows one post, given by the intent extra id, with its first replies, a reply box and a link to
 * the full reply list. onCreate starts loadContent; on success it fills the header views, records
 * authorId and then calls loadComments. loadComments runs again after a sent reply and whenever
 * the screen restarts. Only the first SHOWN_REPLIES replies go into the comments list the adapter
 * shows, while the counts and the more-link use the full server list.
 */
package com.melberix.box.module.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melberix.android.common.arms.mvp.MessageType;
import com.melberix.android.common.arms.mvp.IPresenter;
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
import com.melberix.box.module.mine.PersonHomeActivity;
import com.melberix.box.module.welcome.MainActivity;
import com.melberix.box.pojo.CommentData;
import com.melberix.box.pojo.CommentsData;
import com.melberix.box.pojo.CommunityContentData;
import com.melberix.box.pojo.ICommentItem;
import com.melberix.box.pojo.QuestionInfoData;
import com.melberix.box.utils.UriUtil;
import com.melberix.box.view.TouchEventScrollView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 帖子详情: the post, its first replies (all of them in CommunityCommentActivity), likes and a
 * reply box. Opened with the post's "id".
 */
public class CommunityContentActivity extends CmBaseActivity<IPresenter> {
	/** How many replies the post screen shows before "查看全部回复". */
	private static final int SHOWN_REPLIES = 3;

	@Inject CommunityService communityService;
	@Inject PraiseService praiseService;

	TextView titleTv;
	TextView userNameTv;
	TextView sendTimeTv;
	TextView replyTv;
	TextView communityContentTv;
	TextView commentNumTv;
	TextView commentTipTv;
	TextView commentMoreTv;
	SimpleDraweeView authorSv;
	RelativeLayout communityContentRl;
	RelativeLayout inputRl;
	TouchEventScrollView contentSv;
	EditText inputEt;
	ImageView sendCommentIv;
	LinearLayout commentLl;
	RecyclerView commentsRv;
	View footer;

	private String id;
	/**
	 * The author's user id from the loaded post. It stays null until loadContent succeeds, and
	 * goToAuthor does nothing while it is empty.
	 */
	private String authorId;
	private List<ICommentItem> comments = new ArrayList<>();
	private CommentAdapter adapter;

	@Override
	protected void setupComponent(CmAppComponent appComponent) {
		super.setupComponent(appComponent);
		createComponent(appComponent).inject(this);
	}

	@Override
	protected int contentViewId() {
		return R.layout.activity_community_content;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		id = getIntent().getStringExtra("id");
		adapter = new CommentAdapter(this, comments, praiseService, CommentAdapter.KIND_FORUM);
		commentsRv.setLayoutManager(new LinearLayoutManager(this));
		commentsRv.setNestedScrollingEnabled(false);
		commentsRv.setAdapter(adapter);
		loadContent();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Back from all replies: counts and likes may have changed there.
		loadComments();
	}

	@Override
	public void onBackPressed() {
		// Sets the same result code and MainActivity intent that Community_Forum sets after
		// publishing, before the normal back handling runs.
		setResult(76076, new Intent(this, MainActivity.class));
		super.onBackPressed();
	}

	/**
	 * Replies are requested only after the post arrives, so if the post fails to load nothing else
	 * on the screen is filled.
	 */
	private void loadContent() {
		communityService.getCommunity(id)
				.compose(new IOTransformer<>())
				.compose(this.bindToLifecycle())
				.subscribe(new ResponseSubscriber<CommunityContentData>() {
					@Override
					public void onSuccess(ResponseBody<CommunityContentData> response) {
						QuestionInfoData info = response.getData().getQuestionInfo();
						authorId = info.getUser_id();
						titleTv.setText(info.getTitle());
						// A missing author name shows as 佚名, and a missing avatar falls back to
						// the bundled default avatar resource.
						userNameTv.setText(TextUtils.isEmpty(info.getAuthor_name()) ? "佚名" : info.getAuthor_name());
						sendTimeTv.setText("发布于" + info.getTime());
						communityContentTv.setText(info.getContent());
						authorSv.setImageURI(TextUtils.isEmpty(info.getAuthor_avatar())
								? UriUtil.parseUrl("res:///" + R.drawable.ic_default_avatar) : UriUtil.parseUrl(info.getAuthor_avatar()));
						loadComments();
					}
				});
	}

	/**
	 * Fetches every reply but keeps only the first SHOWN_REPLIES for display. With 5 replies,
	 * subList(0, min(3, 5)) takes indexes 0 to 2, both counts read 5, the empty tip hides and the
	 * more-link shows since 5 > 3. With no replies, subList(0, 0) is empty and the tip shows.
	 */
	private void loadComments() {
		communityService.getComment(id)
				.compose(new IOTransformer<>())
				.compose(this.bindToLifecycle())
				.subscribe(new ResponseSubscriber<CommentsData>() {
					@Override
					public void onSuccess(ResponseBody<CommentsData> response) {
						List<? extends ICommentItem> all = response.getData().getReplyInfo();
						comments.clear();
						comments.addAll(all.subList(0, Math.min(SHOWN_REPLIES, all.size())));
						adapter.notifyDataSetChanged();
						replyTv.setText("回复 " + all.size());
						commentNumTv.setText("全部回复（" + all.size() + "）");
						commentTipTv.setVisibility(all.isEmpty() ? View.VISIBLE : View.GONE);
						commentMoreTv.setVisibility(all.size() > SHOWN_REPLIES ? View.VISIBLE : View.GONE);
					}
				});
	}

	/**
	 * Opens the author's profile. authorId must be a decimal number, since Long.parseLong throws
	 * NumberFormatException otherwise.
	 */
	void goToAuthor() {
		if (!TextUtils.isEmpty(authorId)) {
			Intent intent = new Intent(this, PersonHomeActivity.class);
			intent.putExtra("box_userId", Long.parseLong(authorId));
			startActivity(intent);
		}
	}

	/**
	 * Only exactly empty text is refused. On success the field is cleared, the keyboard hidden and
	 * the replies reloaded, so the counts and the three-reply cut come from the server rather than
	 * from a local append.
	 */
	void sendComment() {
		String text = inputEt.getText().toString();
		if (text.equals("")) {
			showMessage("评论不能为空！", MessageType.TOAST_WARNING);
			return;
		}
		Map<String, Object> body = new HashMap<>();
		body.put("content", text);
		communityService.sendComment(id, body)
				.compose(new IOTransformer<>())
				.compose(this.bindToLifecycle())
				.subscribe(new ResponseSubscriber<CommentData>() {
					@Override
					public void onSuccess(ResponseBody<CommentData> response) {
						inputEt.setText("");
						SoftInputUtils.hideSoftInput(inputEt);
						loadComments();
					}
				});
	}

	/**
	 * Opens the full reply list for the same post. When the user comes back, onRestart refreshes
	 * the replies shown here.
	 */
	void goComment() {
		Intent intent = new Intent(this, CommunityCommentActivity.class);
		intent.putExtra("id", id);
		startActivity(intent);
	}
}
