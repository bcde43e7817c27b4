/*
 * Binds the four loading and reload views of a Mine_fanActivity layout to the activity's fields
 * and clears them on unbind. Each required lookup throws if its id is absent under source or the
 * view has the wrong type.
 */
package com.melberix.box.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melberix.box.R;

public class Mine_fanActivity_ViewBinding implements Unbinder {
  private Mine_fanActivity target;

  @UiThread
  public Mine_fanActivity_ViewBinding(Mine_fanActivity target, View source) {
    this.target = target;

    target.loadLayout = Utils.findRequiredView(source, R.id.rl_loading, "field 'loadLayout'");
    target.mRlLoadingBg = Utils.findRequiredViewAsType(source, R.id.rl_loading_bg, "field 'mRlLoadingBg'", RelativeLayout.class);
    target.mLlReload = Utils.findRequiredViewAsType(source, R.id.ll_reload, "field 'mLlReload'", LinearLayout.class);
    target.mBtnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'mBtnReload'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Mine_fanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before its fields are cleared, so a second unbind call throws
    // IllegalStateException instead of clearing twice.
    this.target = null;

    target.loadLayout = null;
    target.mRlLoadingBg = null;
    target.mLlReload = null;
    target.mBtnReload = null;
  }
}
