/*
 * Binds the twelve view fields of MyWorkOfAllFragment from the inflated view and sets them back to
 * null on unbind. The constructor must run before the fragment touches any bound field, and unbind
 * may run only once per binding.
 */
package com.melberix.box.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melberix.box.R;
import com.melberix.box.view.TipsView;

public class MyWorkOfAllFragment_ViewBinding implements Unbinder {
  private MyWorkOfAllFragment target;

  @UiThread
  public MyWorkOfAllFragment_ViewBinding(MyWorkOfAllFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType looks up the id in source and fails if the view is missing or
    // not of the given class; the quoted field name is used in that failure message.
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mRlPublished = Utils.findRequiredViewAsType(source, R.id.rl_published, "field 'mRlPublished'", RelativeLayout.class);
    target.mTvCatPublished = Utils.findRequiredViewAsType(source, R.id.tv_cat_published, "field 'mTvCatPublished'", TextView.class);
    target.mWorkPublishedRv = Utils.findRequiredViewAsType(source, R.id.work_published_rv, "field 'mWorkPublishedRv'", RecyclerView.class);
    target.mRlUnpublish = Utils.findRequiredViewAsType(source, R.id.rl_unpublish, "field 'mRlUnpublish'", RelativeLayout.class);
    target.mTvCatUnpublish = Utils.findRequiredViewAsType(source, R.id.tv_cat_unpublish, "field 'mTvCatUnpublish'", TextView.class);
    target.mWorkUnpublishRv = Utils.findRequiredViewAsType(source, R.id.work_unpublish_rv, "field 'mWorkUnpublishRv'", RecyclerView.class);
    target.mTipsView = Utils.findRequiredViewAsType(source, R.id.work_tips_view, "field 'mTipsView'", TipsView.class);
    // Uses findRequiredView without a type because loadLayout is declared as a plain View.
    target.loadLayout = Utils.findRequiredView(source, R.id.rl_loading, "field 'loadLayout'");
    target.mRlLoadingBg = Utils.findRequiredViewAsType(source, R.id.rl_loading_bg, "field 'mRlLoadingBg'", RelativeLayout.class);
    target.mLlReload = Utils.findRequiredViewAsType(source, R.id.ll_reload, "field 'mLlReload'", LinearLayout.class);
    target.mBtnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'mBtnReload'", Button.class);
  }

  /**
   * Takes target into a local and clears this.target first, so a second unbind hits the null check
   * and throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyWorkOfAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field on the fragment is null, so fragment code such as setViewState
    // must not run on these views once unbind has been called.
    target.mLlContent = null;
    target.mRlPublished = null;
    target.mTvCatPublished = null;
    target.mWorkPublishedRv = null;
    target.mRlUnpublish = null;
    target.mTvCatUnpublish = null;
    target.mWorkUnpublishRv = null;
    target.mTipsView = null;
    target.loadLayout = null;
    target.mRlLoadingBg = null;
    target.mLlReload = null;
    target.mBtnReload = null;
  }
}
