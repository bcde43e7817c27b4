/*
 * Wires CommunityFragment's views and click handlers from the inflated layout, and undoes that on
 * unbind. The constructor looks up the RecyclerView, the new-post ImageView and the
 * SwipeToLoadLayout into the fragment's fields. It attaches debouncing click listeners that call
 * createForum, openSearch and openMsg. The three clicked views are kept in fields here, so unbind
 * can detach their listeners after clearing the fragment's fields.
 */
package com.melberix.box.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melberix.box.R;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  private View createForumView;
  private View searchView;
  private View msgView;

  @UiThread
  public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
    this.target = target;

    target.rv_communication = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv_communication'", RecyclerView.class);
    // iv_new_forum is both a bound field and a click target, so one lookup serves both, and the
    // description names both for the error raised if the view is missing.
    View view = Utils.findRequiredView(source, R.id.iv_new_forum, "field 'iv_new_forum' and method 'createForum'");
    target.iv_new_forum = Utils.castView(view, R.id.iv_new_forum, "field 'iv_new_forum'", ImageView.class);
    createForumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createForum();
      }
    });
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The search and message buttons are bound only for clicks; the fragment keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.iv_OpenSearch, "method 'openSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_OpenMsg, "method 'openMsg'");
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMsg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFragment target = this.target;
    // Unbinding twice throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_communication = null;
    target.iv_new_forum = null;
    target.swipeToLoadLayout = null;

    createForumView.setOnClickListener(null);
    createForumView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    msgView.setOnClickListener(null);
    msgView = null;
  }
}
