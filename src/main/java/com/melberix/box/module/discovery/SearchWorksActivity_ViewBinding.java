/*
 * Connects a SearchWorksActivity to its inflated layout. The constructor looks up the search box,
 * the swipe layout, two lists and a tips view by id under source, stores them in the activity's
 * fields, then makes the back image call target.back(). unbind() reverses both steps and may run
 * only once. A missing id or a view of the wrong class makes Butter Knife's Utils throw, with the
 * quoted field or method text in the message.
 */
package com.melberix.box.module.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melberix.box.R;
import com.melberix.box.view.TipsView;

public class SearchWorksActivity_ViewBinding implements Unbinder {
  private SearchWorksActivity target;

  /**
   * Kept only so unbind() can detach its click listener, since the activity has no field for the
   * back image.
   */
  private View backView;

  @UiThread
  public SearchWorksActivity_ViewBinding(final SearchWorksActivity target, View source) {
    this.target = target;

    View view;
    target.ed_Search = Utils.findRequiredViewAsType(source, R.id.ed_Search, "field 'ed_Search'", EditText.class);
    target.swipeLayout =
        Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeLayout'", SwipeToLoadLayout.class);
    target.mRecycleViewHistoryWorks =
        Utils.findRequiredViewAsType(source, R.id.recycleview_history_works, "field 'mRecycleViewHistoryWorks'",
            RecyclerView.class);
    target.mRecycleViewWorks =
        Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecycleViewWorks'", RecyclerView.class);
    target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'mTipsView'", TipsView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'back'");
    backView = view;
    // The debouncing listener ignores a click that comes before the previous click's reset has run
    // on the main thread, so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWorksActivity target = this.target;
    // Since this.target is nulled right after the check, a second unbind() throws here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_Search = null;
    target.swipeLayout = null;
    target.mRecycleViewHistoryWorks = null;
    target.mRecycleViewWorks = null;
    target.mTipsView = null;

    // Detaching the listener drops the anonymous class that still refers to the activity through
    // the captured target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
