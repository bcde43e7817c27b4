/*
 * Fills the home list holder's view fields from a row view when constructed, and clears them again
 * in unbind. Each lookup uses Butter Knife's findRequiredViewAsType, which throws if the id is
 * absent from the row or the view has another type. The layout must therefore contain all nine ids
 * with matching classes. The binding holds the holder until unbind, which may run only once.
 */
package com.melberix.box.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melberix.box.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeWorkListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private HomeWorkListAdapter.ItemViewHolder target;

  @UiThread
  public HomeWorkListAdapter$ItemViewHolder_ViewBinding(
      HomeWorkListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the error message when a lookup fails.
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.author_tv = Utils.findRequiredViewAsType(source, R.id.author_tv, "field 'author_tv'", TextView.class);
    target.pushTime_tv = Utils.findRequiredViewAsType(source, R.id.pushTime_tv, "field 'pushTime_tv'", TextView.class);
    target.collect_count_tv = Utils.findRequiredViewAsType(source, R.id.collect_count_tv, "field 'collect_count_tv'", TextView.class);
    target.praise_count_tv = Utils.findRequiredViewAsType(source, R.id.praise_count_tv, "field 'praise_count_tv'", TextView.class);
    target.work_rl = Utils.findRequiredViewAsType(source, R.id.work_rl, "field 'work_rl'", RelativeLayout.class);
    target.pic_iv = Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'pic_iv'", SimpleDraweeView.class);
    target.recommendTV = Utils.findRequiredViewAsType(source, R.id.recommendTV, "field 'recommendTV'", TextView.class);
    target.hotTV = Utils.findRequiredViewAsType(source, R.id.hotTV, "field 'hotTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkListAdapter.ItemViewHolder target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so the holder no longer refers to the
    // row's views.
    target.name_tv = null;
    target.author_tv = null;
    target.pushTime_tv = null;
    target.collect_count_tv = null;
    target.praise_count_tv = null;
    target.work_rl = null;
    target.pic_iv = null;
    target.recommendTV = null;
    target.hotTV = null;
  }
}
