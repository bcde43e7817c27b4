/*
 * Wires the layout views of a CollectWorkActivity into its fields and later clears them. The
 * constructor looks each view up by id under the given root view and assigns it to the activity.
 * unbind reverses this and may run only once, since a second call finds the stored target already
 * null and throws.
 */
package com.melberix.box.module.mine;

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

public class CollectWorkActivity_ViewBinding implements Unbinder {
  private CollectWorkActivity target;

  @UiThread
  public CollectWorkActivity_ViewBinding(CollectWorkActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under source or the
    // view has the wrong type, so the layout must hold every one of these ids.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefreshLayout'", SwipeToLoadLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecycleView'", RecyclerView.class);
    target.mTipsView = Utils.findRequiredViewAsType(source, R.id.work_tips_view, "field 'mTipsView'", TipsView.class);
    // loadLayout is fetched as a plain View, with no type check.
    target.loadLayout = Utils.findRequiredView(source, R.id.rl_loading, "field 'loadLayout'");
    target.mRlLoadingBg = Utils.findRequiredViewAsType(source, R.id.rl_loading_bg, "field 'mRlLoadingBg'", RelativeLayout.class);
    target.mLlReload = Utils.findRequiredViewAsType(source, R.id.ll_reload, "field 'mLlReload'", LinearLayout.class);
    target.mBtnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'mBtnReload'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecycleView = null;
    target.mTipsView = null;
    target.loadLayout = null;
    target.mRlLoadingBg = null;
    target.mLlReload = null;
    target.mBtnReload = null;
  }
}
