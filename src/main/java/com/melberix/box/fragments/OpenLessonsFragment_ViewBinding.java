/*
 * Looks up tabRg and viewPager in the inflated view when constructed, failing at once if either id
 * is missing or has the wrong type, and nulls both fields in unbind. Calling unbind twice throws
 * IllegalStateException because the target reference is cleared on the first call.
 */
package com.melberix.box.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melberix.box.R;

public class OpenLessonsFragment_ViewBinding implements Unbinder {
  private OpenLessonsFragment target;

  @UiThread
  public OpenLessonsFragment_ViewBinding(OpenLessonsFragment target, View source) {
    this.target = target;

    target.tabRg = Utils.findRequiredViewAsType(source, R.id.tabs_rg, "field 'tabRg'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenLessonsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabRg = null;
    target.viewPager = null;
  }
}
