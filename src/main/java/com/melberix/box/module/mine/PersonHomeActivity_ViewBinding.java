/*
 * Connects PersonHomeActivity's profile header, list and loading views to its fields, and routes
 * taps to two handlers. The back ImageView calls func1 with no argument, while the attention
 * TextView, tab2 and tab3 all call func2 with the tapped view. tab2 and tab3 have no activity
 * field; only this binding holds them, so it can remove their listeners later. unbind nulls nine
 * activity fields, detaches four listeners and throws if it is called twice.
 */
package com.melberix.box.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melberix.box.R;
import com.melberix.box.view.LoadingView;
import com.facebook.drawee.view.SimpleDraweeView;

public class PersonHomeActivity_ViewBinding implements Unbinder {
  private PersonHomeActivity target;

  private View backClickView;

  private View attentionClickView;

  private View tab2ClickView;

  private View tab3ClickView;

  @UiThread
  public PersonHomeActivity_ViewBinding(final PersonHomeActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error for a missing iv_back names
    // everything that depends on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'backIV' and method 'func1'");
    target.backIV = Utils.castView(view, R.id.iv_back, "field 'backIV'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // func1 takes no argument, so the clicked view is dropped here.
        target.func1();
      }
    });
    target.userSV = Utils.findRequiredViewAsType(source, R.id.sv_person, "field 'userSV'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.tv_att, "field 'attentionTV' and method 'func2'");
    target.attentionTV = Utils.castView(view, R.id.tv_att, "field 'attentionTV'", TextView.class);
    attentionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Three views share func2, so the view passed here is the only way the handler can know
        // which one was tapped.
        target.func2(p0);
      }
    });
    target.nickName = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'nickName'", TextView.class);
    target.descTV = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'descTV'", TextView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    // The id is mLoadView while the field is mLoadingView; the id here must match the layout, not
    // the field name.
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.mLoadView, "field 'mLoadingView'", LoadingView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmptyView, "field 'mEmptyView'", TextView.class);
    // Only a listener is bound to tab2, yet the view is still required, so a layout without tab2
    // fails binding.
    view = Utils.findRequiredView(source, R.id.tab2, "method 'func2'");
    tab2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.func2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab3, "method 'func2'");
    tab3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.func2(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIV = null;
    target.userSV = null;
    target.attentionTV = null;
    target.nickName = null;
    target.descTV = null;
    target.mSwipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.mLoadingView = null;
    target.mEmptyView = null;

    // Listener removal uses this binding's own references, because tab2 and tab3 have no activity
    // field and the other fields were nulled just above.
    backClickView.setOnClickListener(null);
    backClickView = null;
    attentionClickView.setOnClickListener(null);
    attentionClickView = null;
    tab2ClickView.setOnClickListener(null);
    tab2ClickView = null;
    tab3ClickView.setOnClickListener(null);
    tab3ClickView = null;
  }
}
