/*
 * Menu screen that opens Community_MyPostActivity for either the user's own posts or the posts
 * they replied to, passing the list's path as the type extra.
 */
package com.melberix.box.module.community;

import android.content.Intent;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.R;
import com.melberix.box.module.base.CmBaseActivity;

/**
 * 我的消息: opens the list of my posts or of the posts I replied to.
 */
public class Community_Msg extends CmBaseActivity<IPresenter> {

	@Override
	protected int contentViewId() {
		return R.layout.activity_community_msg;
	}

	void go2MyPost() {
		Intent intent = new Intent(this, Community_MyPostActivity.class);
		intent.putExtra("type", Community_MyPostActivity.MY_POST);
		// Both lists use request code 1000, so a returned result cannot tell which one was opened.
		startActivityForResult(intent, 1000);
	}

	void go2Reply() {
		Intent intent = new Intent(this, Community_MyPostActivity.class);
		intent.putExtra("type", Community_MyPostActivity.MY_REPLY);
		startActivityForResult(intent, 1000);
	}
}
