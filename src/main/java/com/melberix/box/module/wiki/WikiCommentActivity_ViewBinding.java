/*
 * Butter Knife view binding for WikiCommentActivity. The constructor assigns the comment list, its
 * swipe-to-load layout, the send button, the two relative layouts and the text field from the
 * given view to the activity's fields, and unbind sets all six back to null. Every lookup throws
 * if the id is absent or the view has another type.
 */
package com.melberix.box.module.wiki;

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

public class WikiCommentActivity_ViewBinding implements Unbinder {
    private WikiCommentActivity target;
    
    @UiThread
    public WikiCommentActivity_ViewBinding(WikiCommentActivity target, View source) {
        this.target = target;
        
        // The comment list uses the id swipe_target so that SwipeToLoadLayout treats it as its
        // scrolling content.
        target.rv_community_comment = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv_community_comment'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.iv_send_comment = Utils.findRequiredViewAsType(source, R.id.iv_send_comment, "field 'iv_send_comment'", ImageView.class);
        target.rl_input = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'rl_input'", RelativeLayout.class);
        target.rl_communitycomment = Utils.findRequiredViewAsType(source, R.id.rl_communitycomment, "field 'rl_communitycomment'", RelativeLayout.class);
        // A layout without an EditText with the id et_input throws here at bind time, not later
        // when input is read.
        target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        WikiCommentActivity target = this.target;
        // unbind works once: after the first call target is null, and any later call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.rv_community_comment = null;
        target.swipeToLoadLayout = null;
        target.iv_send_comment = null;
        target.rl_input = null;
        target.rl_communitycomment = null;
        target.et_input = null;
    }
}
