/*
 * Binds AttrActivity's view fields to the views of an inflated layout and loads its tab titles
 * from a string array resource. The constructor does every lookup at once, and unbind later clears
 * the view references. A lookup throws if an id is missing or its view has the wrong type, and the
 * quoted field name is used in that message.
 */
package com.melberix.box.module.attr;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melberix.box.R;

public class AttrActivity_ViewBinding implements Unbinder {
  private AttrActivity target;

  @UiThread
  public AttrActivity_ViewBinding(AttrActivity target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.rootContainer, "field 'mLayout'", LinearLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'mTitleView'", TextView.class);
    target.mRightView = Utils.findRequiredViewAsType(source, R.id.toolbar_right_tv, "field 'mRightView'", TextView.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabContainer, "field 'mTabs'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    Context context = source.getContext();
    // The tabs array comes from resources rather than from the view tree, so unbind leaves it in
    // place.
    target.tabs = context.getResources().getStringArray(R.array.AttrSubTab);  }

  @Override
  @CallSuper
  public void unbind() {
    AttrActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mTitleView = null;
    target.mRightView = null;
    target.mTabs = null;
    target.mViewPager = null;
  }
}
