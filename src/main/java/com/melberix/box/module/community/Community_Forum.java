/*
 * Screen for writing and publishing a new post. onCreate looks up the views, attaches click
 * listeners to the buttons and two panels, adds a layout listener on the root and posts four
 * runnables that run once the views are attached. publish reads the title straight from its field
 * but takes the body from the forum field, which prepareContent or saveDraft set. After a
 * successful publish, the stored draft in the Realm cache is cleared inside one transaction and
 * the screen closes with result code 76076.
 */
package com.melberix.box.module.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.android.common.utils.Toasts;
import com.melberix.box.R;
import com.melberix.box.database.DatabaseManager;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.http.CommunityService;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.http.core.ResponseSubscriber;
import com.melberix.box.model.NetCache;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.module.welcome.MainActivity;
import com.melberix.box.pojo.CommunityItemData;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * 发帖: a new post with a title and a body. The draft lives in NetCache row 0 (Forum, Forum_Title),
 * restored on opening; back with text asks to save or discard it.
 */
public class Community_Forum extends CmBaseActivity<IPresenter> {
	@Inject CommunityService communityService;

	/**
	 * Realm instance taken from DatabaseManager in onCreate; publish opens its write transaction
	 * on it.
	 */
	Realm realm;
	View rootView;
	EditText titleEdit;
	EditText contentEdit;
	boolean draftSaved;
	/** The body as it is published and saved: the content field's text. */
	Object forum;
	View header;
	int headerHeight;
	View hintView;
	String prefsName = "Community_Forum";
	View inputLayout;
	View draftPanel;

	@Override
	protected void setupComponent(CmAppComponent appComponent) {
		super.setupComponent(appComponent);
		createComponent(appComponent).inject(this);
	}

	@Override
	protected int contentViewId() {
		return R.layout.activity_community_forum;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		realm = DatabaseManager.getRealm();
		rootView = findViewById(R.id.rl_forum_root);
		header = findViewById(R.id.ll_forum_header);
		hintView = findViewById(R.id.tv_forum_hint);
		titleEdit = (EditText) findViewById(R.id.et_forum_title);
		contentEdit = (EditText) findViewById(R.id.et_forum_content);
		inputLayout = findViewById(R.id.rl_forum_input);
		draftPanel = findViewById(R.id.ll_forum_draft);
		findViewById(R.id.tv_forum_back).setOnClickListener(new Community_Forum_BackClick(this));
		findViewById(R.id.tv_forum_publish).setOnClickListener(new Community_Forum_PublishClick(this));
		findViewById(R.id.tv_forum_clear).setOnClickListener(new Community_Forum_PrepareClick(this));
		findViewById(R.id.ll_forum_body).setOnClickListener(new Community_Forum_SelectForumClick(this));
		findViewById(R.id.tv_forum_save).setOnClickListener(new Community_Forum_SaveClick(this));
		findViewById(R.id.tv_forum_discard).setOnClickListener(new Community_Forum_ClearCacheClick(this));
		draftPanel.setOnClickListener(new Community_Forum_NoopClickA(this));
		inputLayout.setOnClickListener(new Community_Forum_NoopClickB(this));
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new Community_Forum_KeyboardLayoutListener(this));
		header.post(new Community_Forum_HeaderMeasurer(this));
		contentEdit.post(new Community_Forum_RestoreForum(this));
		titleEdit.post(new Community_Forum_RestoreTitle(this));
	}

	@Override
	public void onBackPressed() {
		// Hardware back runs the same handler as the on-screen back button, so both behave alike.
		findViewById(R.id.tv_forum_back).performClick();
	}

	String getContent() {
		return contentEdit.getText().toString();
	}

	/** Asks whether to keep the draft: 保存草稿 (SaveClick) or 不保存 (ClearCacheClick). */
	void saveDraft() {
		// Keeps the content before showing the choice panel, so forum already holds the body when
		// the panel's buttons act.
		forum = contentEdit.getText();
		draftPanel.setVisibility(View.VISIBLE);
	}

	void loadForum(String text) {
		contentEdit.setText(text);
		// Moves the cursor after the restored text instead of leaving it at the start.
		contentEdit.setSelection(contentEdit.length());
	}

	void clearForm() {
		titleEdit.setText("");
		contentEdit.setText("");
		draftSaved = false;
	}

	void prepareContent() {
		forum = contentEdit.getText();
	}

	void selectForum() {
		// Focuses the content field and asks the input method to show the keyboard for it, with no
		// flags.
		contentEdit.requestFocus();
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(contentEdit, 0);
	}

	void publish() {
		// The body comes from forum, not from the field, so prepareContent or saveDraft must have
		// run first. If forum is still null, toString throws a NullPointerException.
		Map<String, Object> body = new HashMap<>();
		body.put("title", titleEdit.getText().toString());
		body.put("content", forum.toString());
		communityService.publishCommunity(body)
				.compose(new IOTransformer<>())
				.compose(this.bindToLifecycle())
				.subscribe(new ResponseSubscriber<CommunityItemData>() {
					@Override
					public void onSuccess(ResponseBody<CommunityItemData> response) {
						// The draft is published: row 0 no longer holds it.
						realm.beginTransaction();
						RealmResults<NetCache> netCaches = realm.where(NetCache.class).findAll();
						// With an empty cache table nothing is changed, but the transaction still
						// commits.
						if (netCaches.size() != 0) {
							netCaches.get(0).setForum(null);
							netCaches.get(0).setForum_Title(null);
						}
						realm.commitTransaction();
						Toasts.shortSuccess(Community_Forum.this, "发布成功");
						// Same result code and MainActivity intent as CommunityContentActivity's
						// back press.
						setResult(76076, new Intent(Community_Forum.this, MainActivity.class));
						finish();
					}
				});
	}
}
