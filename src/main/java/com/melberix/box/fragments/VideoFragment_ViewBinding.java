/*
 * Connects a VideoFragment to its inflated layout. The constructor finds the tab strip and pager
 * by id and loads the tab titles from resources. It also installs a listener on the create button
 * that calls onCreateClick. unbind undoes this once, clearing the view fields and the listener; a
 * second call throws.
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

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment bindingTarget;

  private View clickView;

  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.bindingTarget = target;
    // The required lookups throw at bind time if an id is missing or the view has a different
    // type.
    target.tabContainer = Utils.findRequiredViewAsType(source, R.id.tabContainer, "field 'tabContainer'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vp'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fab_go_create, "method 'func1'");
    this.clickView = view;
    // The debouncing listener drops rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCreateClick();
      }
    });
    Context context = source.getContext();
    target.tabs = context.getResources().getStringArray(R.array.VideoSubTab);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.bindingTarget;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling bindingTarget first makes a repeated unbind throw; tabs is left as it is.
    this.bindingTarget = null;
    target.tabContainer = null;
    target.vp = null;
    this.clickView.setOnClickListener(null);
    this.clickView = null;
  }
}
