/*
 * Binds the ViewPager and the RadioGroup of tabs from a MyWorksActivity layout into the activity
 * and releases them on unbind.
 */
package com.melberix.box.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melberix.box.R;

public class MyWorksActivity_ViewBinding implements Unbinder {
  private MyWorksActivity target;

  @UiThread
  public MyWorksActivity_ViewBinding(MyWorksActivity target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs_rg, "field 'tabs'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWorksActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tabs = null;
  }
}
