/*
 * Wires the views of a DiscoverFragmentV2 layout into the fragment's fields and routes taps on the
 * search icon to goToSearch. unbind later undoes both. The constructor must run on the UI thread
 * after the layout is inflated, since each lookup needs its view to exist in source. A missing id
 * or a wrong type makes the Butter Knife lookup throw rather than leave a null field.
 */
package com.melberix.box.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melberix.box.R;
import com.melberix.box.view.StickyLayout;
import com.youth.banner.Banner;

public class DiscoverFragmentV2_ViewBinding implements Unbinder {
  private DiscoverFragmentV2 target;

  /**
   * Held apart from target.searchIv so that unbind can still detach the click listener after the
   * fragment's field has been cleared.
   */
  private View viewSearchIv;

  @UiThread
  public DiscoverFragmentV2_ViewBinding(final DiscoverFragmentV2 target, View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs_rg, "field 'tabs'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'goToSearch'");
    target.searchIv = Utils.castView(view, R.id.search_iv, "field 'searchIv'", ImageView.class);
    viewSearchIv = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap calls
    // goToSearch once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToSearch();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'viewPager'", ViewPager.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.discoverFragment = Utils.findRequiredViewAsType(source, R.id.discover_frag, "field 'discoverFragment'", FrameLayout.class);
    target.stickyLayout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'stickyLayout'", StickyLayout.class);
    target.notNetVs = Utils.findRequiredViewAsType(source, R.id.not_net_vs, "field 'notNetVs'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragmentV2 target = this.target;
    // A second unbind call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.searchIv = null;
    target.viewPager = null;
    target.banner = null;
    target.discoverFragment = null;
    target.stickyLayout = null;
    target.notNetVs = null;

    // The listener captures target, so removing it stops the search view from keeping the fragment
    // reachable.
    viewSearchIv.setOnClickListener(null);
    viewSearchIv = null;
  }
}
