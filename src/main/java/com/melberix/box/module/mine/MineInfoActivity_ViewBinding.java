/*
 * Binds a MineInfoActivity to its layout through two clickable views. The toolbar's right text
 * view is stored in target.rightOptTv and calls saveInfo(); user_avatar_rl calls callGallery().
 * Both views are kept in fields so that unbind() can detach their listeners after checking and
 * clearing target, which makes a repeat call throw.
 */
package com.melberix.box.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melberix.box.R;

public class MineInfoActivity_ViewBinding implements Unbinder {
  private MineInfoActivity target;

  private View viewToolbarRightTv;

  private View viewUserAvatarRl;

  @UiThread
  public MineInfoActivity_ViewBinding(final MineInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_right_tv, "field 'rightOptTv' and method 'saveInfo'");
    target.rightOptTv = Utils.castView(view, R.id.toolbar_right_tv, "field 'rightOptTv'", TextView.class);
    viewToolbarRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveInfo();
      }
    });
    // Reusing the local view is harmless, because the first view is already held in
    // viewToolbarRightTv.
    view = Utils.findRequiredView(source, R.id.user_avatar_rl, "method 'callGallery'");
    viewUserAvatarRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callGallery();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only rightOptTv is nulled, because user_avatar_rl is bound to a method alone and is never
    // written into the activity.
    target.rightOptTv = null;

    viewToolbarRightTv.setOnClickListener(null);
    viewToolbarRightTv = null;
    viewUserAvatarRl.setOnClickListener(null);
    viewUserAvatarRl = null;
  }
}
