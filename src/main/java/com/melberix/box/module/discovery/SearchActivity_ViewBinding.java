/*
 * Binds SearchActivity's search box, buttons, refresh layout, two lists and tips view to an
 * inflated layout. It also wires the back and clear buttons to the activity's back and
 * clearSearchText methods. The constructor does every lookup and sets up both listeners at once,
 * and unbind clears the fields and detaches both listeners; unbind may run only once.
 */
package com.melberix.box.module.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melberix.box.R;
import com.melberix.box.view.TipsView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View backView;

  private View clearView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.ed_Search = Utils.findRequiredViewAsType(source, R.id.ed_Search, "field 'ed_Search'", EditText.class);
    // A view that has both a field and a click method is found untyped first and then cast. It is
    // kept in backView or clearView so that unbind can remove its listener.
    View view = Utils.findRequiredView(source, R.id.back_iv, "field 'backLL' and method 'back'");
    target.backLL = Utils.castView(view, R.id.back_iv, "field 'backLL'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ClearInput, "field 'deleteBtn' and method 'clearSearchText'");
    target.deleteBtn = Utils.castView(view, R.id.iv_ClearInput, "field 'deleteBtn'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearchText();
      }
    });
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeLayout'", SwipeToLoadLayout.class);
    target.mRecycleViewHistoryWorks = Utils.findRequiredViewAsType(source, R.id.recycleview_history_works, "field 'mRecycleViewHistoryWorks'", RecyclerView.class);
    target.mRecycleViewWorks = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecycleViewWorks'", RecyclerView.class);
    target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'mTipsView'", TipsView.class);  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_Search = null;
    target.backLL = null;
    target.deleteBtn = null;
    target.swipeLayout = null;
    target.mRecycleViewHistoryWorks = null;
    target.mRecycleViewWorks = null;
    target.mTipsView = null;

    // Each listener is set to null before its view reference is dropped, so the anonymous
    // listeners, which hold target, no longer reach the activity.
    backView.setOnClickListener(null);
    backView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
