/*
 * Binds Mine_worksActivity's root container, TabLayout and ViewPager, and loads the
 * profile_channel_name string array into tabArrays. The views are looked up under source, and the
 * array is read through the resources of source's context. unbind nulls the three view fields and
 * leaves tabArrays as it is.
 */
package com.melberix.box.module.mine;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melberix.box.R;

public class Mine_worksActivity_ViewBinding implements Unbinder {
  private Mine_worksActivity target;

  @UiThread
  public Mine_worksActivity_ViewBinding(Mine_worksActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.rootContainer, "field 'root'", ViewGroup.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabContainer, "field 'mTabs'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // The array comes from the context of source, the same view that the ids are resolved against.
    Context context = source.getContext();
    // getStringArray throws if the array id is absent, so binding fails here just as it does for a
    // missing view.
    target.tabArrays = context.getResources().getStringArray(R.array.profile_channel_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    Mine_worksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.mTabs = null;
    target.mViewPager = null;
  }
}
