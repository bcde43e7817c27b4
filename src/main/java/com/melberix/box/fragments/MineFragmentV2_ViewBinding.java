/*
 * Connects the fields and click handlers of MineFragmentV2 to the inflated layout and removes them
 * again in unbind. Four views are both fields and click targets, and nameTv is only a field. The
 * four grid entries, settings and about are click targets only, each forwarding to the fragment
 * method named in its lookup message. Every click view is kept in a private field here, because
 * unbind needs each one to detach its listener, and six of them have no field on the fragment.
 * Construction must happen on the UI thread after inflation; a missing or mistyped view makes the
 * lookup throw.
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

public class MineFragmentV2_ViewBinding implements Unbinder {
  private MineFragmentV2 target;

  private View viewAvatar;

  private View viewLoginTv;

  private View viewEdit;

  private View viewLogoutTv;

  private View viewMyWorks;

  private View viewMyFollow;

  private View viewMyFollower;

  private View viewCollectWorks;

  private View viewSettingTv;

  private View viewAboutTv;

  @UiThread
  public MineFragmentV2_ViewBinding(final MineFragmentV2 target, View source) {
    this.target = target;

    View view;
    // The avatar and the edit icon both forward to go2UserDetail, so the two views act as one
    // entry point.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatarSv' and method 'go2UserDetail'");
    target.avatarSv = Utils.castView(view, R.id.avatar, "field 'avatarSv'", SimpleDraweeView.class);
    viewAvatar = view;
    // Debouncing drops rapid repeat taps, so a double tap starts one activity rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2UserDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'go2Login'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", TextView.class);
    viewLoginTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2Login();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_user_detail_tv, "field 'edit' and method 'go2UserDetail'");
    target.edit = Utils.castView(view, R.id.go_user_detail_tv, "field 'edit'", ImageView.class);
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2UserDetail();
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logout_tv, "field 'logoutTv' and method 'logout'");
    target.logoutTv = Utils.castView(view, R.id.logout_tv, "field 'logoutTv'", TextView.class);
    viewLogoutTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    // The four grid entries share gridClick and pass the tapped view, whose id selects the
    // destination there.
    view = Utils.findRequiredView(source, R.id.my_works, "method 'gridClick'");
    viewMyWorks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gridClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_follow, "method 'gridClick'");
    viewMyFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gridClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_follower, "method 'gridClick'");
    viewMyFollower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gridClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_works, "method 'gridClick'");
    viewCollectWorks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gridClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv, "method 'go2setting'");
    viewSettingTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_tv, "method 'go2About'");
    viewAboutTv = view;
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
    MineFragmentV2 target = this.target;
    // Calling unbind twice throws, because the first call sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarSv = null;
    target.loginTv = null;
    target.edit = null;
    target.nameTv = null;
    target.logoutTv = null;

    // Each listener captures target, so detaching them keeps the views from holding the fragment
    // after unbind.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewLoginTv.setOnClickListener(null);
    viewLoginTv = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewLogoutTv.setOnClickListener(null);
    viewLogoutTv = null;
    viewMyWorks.setOnClickListener(null);
    viewMyWorks = null;
    viewMyFollow.setOnClickListener(null);
    viewMyFollow = null;
    viewMyFollower.setOnClickListener(null);
    viewMyFollower = null;
    viewCollectWorks.setOnClickListener(null);
    viewCollectWorks = null;
    viewSettingTv.setOnClickListener(null);
    viewSettingTv = null;
    viewAboutTv.setOnClickListener(null);
    viewAboutTv = null;
  }
}
