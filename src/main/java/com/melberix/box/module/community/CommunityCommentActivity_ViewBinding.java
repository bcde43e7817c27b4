/*
 * Connects the views of a comment screen's layout to fields of CommunityCommentActivity and later
 * clears them. The constructor looks up six views under the given root view and assigns them to
 * the activity's fields. unbind, called once afterwards, nulls those same fields so the activity
 * stops holding them.
 */
package com.melberix.box.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melberix.box.R;

public class CommunityCommentActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    private CommunityCommentActivity target;

    @UiThread
    public CommunityCommentActivity_ViewBinding(CommunityCommentActivity target, View source) {
        this.target = target;

        // Each lookup is required: findRequiredViewAsType fails if the id is absent under source
        // or the view has a different type, and the quoted field name is used in that error.
        target.communityCommentRv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'communityCommentRv'", RecyclerView.class);
        target.sendCommentIv = Utils.findRequiredViewAsType(source, R.id.iv_send_comment, "field 'sendCommentIv'", ImageView.class);
        target.inputRl = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'inputRl'", RelativeLayout.class);
        target.communityCommentRl = Utils.findRequiredViewAsType(source, R.id.rl_communitycomment, "field 'communityCommentRl'", RelativeLayout.class);
        target.inputEt = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'inputEt'", EditText.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityCommentActivity t = this.target;
        // A second unbind call fails here instead of quietly succeeding.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        t.communityCommentRv = null;
        t.sendCommentIv = null;
        t.inputRl = null;
        t.communityCommentRl = null;
        t.inputEt = null;
        t.swipeToLoadLayout = null;
    }
}
