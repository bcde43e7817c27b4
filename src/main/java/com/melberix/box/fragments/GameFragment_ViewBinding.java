/*
 * Connects a GameFragment to its layout: the constructor assigns the banner, tab layout and pager
 * fields, routes clicks on the search icon and the create button to goToSearch and onClick, and
 * loads the tab titles from resources; unbind later detaches the listeners and clears the view
 * fields.
 */
package com.melberix.box.fragments;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melberix.box.R;
import com.youth.banner.Banner;

public class GameFragment_ViewBinding implements Unbinder {
  private GameFragment target;

  /**
   * Kept so unbind can remove the click listeners it installed.
   */
  private View searchIvView;
  private View fabGoCreateView;

  @UiThread
  public GameFragment_ViewBinding(final GameFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tabContainer = Utils.findRequiredViewAsType(source, R.id.id_stick_fixedview, "field 'tabContainer'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.id_stick_viewpager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search_iv, "method 'goToSearch'");
    searchIvView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so one
    // quick double tap does not open search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_go_create, "method 'onClick'");
    fabGoCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    Context context = source.getContext();
    // tabs is a resource array, not a view, so unbind leaves it in place.
    target.tabs = context.getResources().getStringArray(R.array.GameSubTab);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameFragment target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tabContainer = null;
    target.viewPager = null;

    searchIvView.setOnClickListener(null);
    searchIvView = null;
    fabGoCreateView.setOnClickListener(null);
    fabGoCreateView = null;
  }
}
