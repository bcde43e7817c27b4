/*
 * Connects MineFragment's annotated view fields and click handlers to the views of a given layout
 * root. The constructor looks up each id, casts and assigns the typed field, and attaches a
 * DebouncingOnClickListener that calls the matching fragment method. Views that have a click
 * handler are also kept in private fields, only so that unbind can detach their listeners. unbind
 * clears the fragment's fields and those listeners and can run only once.
 */
package com.melberix.box.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melberix.box.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value means the bindings were already
   * released.
   */
  private MineFragment target;

  private View avatarView;

  private View loginView;

  private View editView;

  private View followView;

  private View followerView;

  private View worksView;

  private View collectView;

  private View settingView;

  private View aboutView;

  private View logoutView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatarSv' and method 'go2UserDetail'");
    // castView checks that the found view is a SimpleDraweeView before it is assigned to the
    // fragment field.
    target.avatarSv = Utils.castView(view, R.id.avatar, "field 'avatarSv'", SimpleDraweeView.class);
    avatarView = view;
    // DebouncingOnClickListener ignores a rapid second tap, so a double tap does not start the
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2UserDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'go2Login'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2Login();
      }
    });
    // The edit icon and the avatar both call go2UserDetail.
    view = Utils.findRequiredView(source, R.id.go_user_detail_tv, "field 'edit' and method 'go2UserDetail'");
    target.edit = Utils.castView(view, R.id.go_user_detail_tv, "field 'edit'", ImageView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2UserDetail();
      }
    });
    // nameTv has no click handler, so it is only looked up and cast, and no view field is stored
    // for it.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logout_tv, "field 'logoutTv' and method 'logout'");
    target.logoutTv = Utils.castView(view, R.id.logout_tv, "field 'logoutTv'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_follow, "field 'attrNum' and method 'gridClick'");
    target.attrNum = Utils.castView(view, R.id.my_follow, "field 'attrNum'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that gridClick can switch on its id.
        target.gridClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_follower, "field 'fansNum' and method 'gridClick'");
    target.fansNum = Utils.castView(view, R.id.my_follower, "field 'fansNum'", TextView.class);
    followerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gridClick(p0);
      }
    });
    target.praiseNum = Utils.findRequiredViewAsType(source, R.id.my_praise, "field 'praiseNum'", TextView.class);
    // my_works and collect_works have no field in the fragment and are bound only for their
    // clicks.
    view = Utils.findRequiredView(source, R.id.my_works, "method 'gridClick'");
    worksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gridClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_works, "method 'gridClick'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gridClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv, "method 'go2setting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_tv, "method 'go2About'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2About();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call to unbind throws instead of silently clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarSv = null;
    target.loginTv = null;
    target.edit = null;
    target.nameTv = null;
    target.logoutTv = null;
    target.mDesc = null;
    target.attrNum = null;
    target.fansNum = null;
    target.praiseNum = null;

    // The listeners are removed so that the views no longer hold references back to the fragment.
    avatarView.setOnClickListener(null);
    avatarView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    editView.setOnClickListener(null);
    editView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    followView.setOnClickListener(null);
    followView = null;
    followerView.setOnClickListener(null);
    followerView = null;
    worksView.setOnClickListener(null);
    worksView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
