/*
 * Binds the fragment's view fields by looking up each id in the given root view, and sets them
 * back to null on unbind.
 */
package com.melberix.box.module.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melberix.box.R;
import com.melberix.box.view.TipsView;

public class BaseWorkFragment_ViewBinding implements Unbinder {
	private BaseWorkFragment target;

	@UiThread
	public BaseWorkFragment_ViewBinding(BaseWorkFragment target, View source) {
		this.target = target;

		// Each findRequired call throws an exception naming the field when the id is missing, or,
		// for the AsType calls, when the view has the wrong type. The layout must therefore
		// contain all seven views.
		target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefreshLayout'", SwipeToLoadLayout.class);
		target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecycleView'", RecyclerView.class);
		target.mTipsView = Utils.findRequiredViewAsType(source, R.id.work_tips_view, "field 'mTipsView'", TipsView.class);

		target.loadLayout = Utils.findRequiredView(source, R.id.rl_loading, "field 'loadLayout'");
		target.mRlLoadingBg = Utils.findRequiredViewAsType(source, R.id.rl_loading_bg, "field 'mRlLoadingBg'", RelativeLayout.class);
		target.mLlReload = Utils.findRequiredViewAsType(source, R.id.ll_reload, "field 'mLlReload'", LinearLayout.class);
		target.mBtnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'mBtnReload'", Button.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BaseWorkFragment target = this.target;
		// A second unbind throws, because the first one sets target to null before clearing the
		// fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this, the fragment's view fields are null, so code that uses them, such as
		// setLoadingState, would throw until the views are bound again.
		target.mSwipeRefreshLayout = null;
		target.mRecycleView = null;
		target.mTipsView = null;

		target.loadLayout = null;
		target.mRlLoadingBg = null;
		target.mLlReload = null;
		target.mBtnReload = null;
	}
}
