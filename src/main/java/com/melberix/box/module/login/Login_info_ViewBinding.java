/*
 * Binds a Login_info screen by finding back_frame in the source view and sending its clicks to
 * target.back(). The anonymous listener captures target directly, so unbind() must remove it from
 * the view, not only null this.target, to stop the view reaching the screen.
 */
package com.melberix.box.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melberix.box.R;

public class Login_info_ViewBinding implements Unbinder {
  private Login_info target;

  private View viewBackFrame;

  @UiThread
  public Login_info_ViewBinding(final Login_info target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_frame, "method 'back'");
    viewBackFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Login_info target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewBackFrame.setOnClickListener(null);
    viewBackFrame = null;
  }
}
