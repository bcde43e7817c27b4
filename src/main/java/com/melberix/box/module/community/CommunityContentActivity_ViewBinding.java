/*
 * Wires the views of a community post screen to CommunityContentActivity fields and routes clicks
 * on five of them to the activity's goToAuthor, sendComment and goComment methods. The constructor
 * finds each view under the root view and stores it in the activity. For clickable views it also
 * keeps the view in a field of this binding and installs a DebouncingOnClickListener. unbind must
 * run once, after the constructor. It nulls the activity's seventeen view fields, then removes the
 * listeners through the kept views before dropping them.
 */
package com.melberix.box.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melberix.box.R;
import com.melberix.box.view.TouchEventScrollView;
import com.facebook.drawee.view.SimpleDraweeView;

public class CommunityContentActivity_ViewBinding implements Unbinder {
    private CommunityContentActivity target;

    /**
     * These five views carry the click listeners set in the constructor. They are kept here so
     * unbind can detach the listeners after the activity's own fields have been nulled.
     */
    private View userNameView;
    private View authorView;
    private View sendCommentView;
    private View commentLlView;
    private View commentMoreView;

    @UiThread
    public CommunityContentActivity_ViewBinding(CommunityContentActivity target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        // A view with both a field and a click handler is found once with findRequiredView and
        // then cast separately. The lookup error therefore names both the field and the method,
        // while the cast error names only the field.
        View view =
                Utils.findRequiredView(source, R.id.tv_user_name, "field 'userNameTv' and method 'goToAuthor'");
        target.userNameTv = Utils.castView(view, R.id.tv_user_name, "field 'userNameTv'", TextView.class);
        userNameView = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap leads to
        // a single goToAuthor call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToAuthor();
            }
        });
        target.sendTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'sendTimeTv'", TextView.class);
        target.replyTv = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'replyTv'", TextView.class);
        target.communityContentTv = Utils.findRequiredViewAsType(source, R.id.tv_community_content, "field 'communityContentTv'", TextView.class);
        target.commentNumTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'commentNumTv'", TextView.class);
        // The author avatar and the user name share the goToAuthor handler, so tapping either one
        // calls the same activity method.
        view =
                Utils.findRequiredView(source, R.id.sv_user_head, "field 'authorSv' and method 'goToAuthor'");
        target.authorSv = Utils.castView(view, R.id.sv_user_head, "field 'authorSv'", SimpleDraweeView.class);
        authorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToAuthor();
            }
        });
        target.communityContentRl = Utils.findRequiredViewAsType(source, R.id.rl_communitycontent, "field 'communityContentRl'", RelativeLayout.class);
        target.contentSv = Utils.findRequiredViewAsType(source, R.id.sc_content, "field 'contentSv'", TouchEventScrollView.class);
        target.inputRl = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'inputRl'", RelativeLayout.class);
        target.inputEt = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'inputEt'", EditText.class);
        view =
                Utils.findRequiredView(source, R.id.iv_send_comment, "field 'sendCommentIv' and method 'sendComment'");
        target.sendCommentIv = Utils.castView(view, R.id.iv_send_comment, "field 'sendCommentIv'", ImageView.class);
        sendCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendComment();
            }
        });
        // The comment row and the comment-more text both call goComment.
        view =
                Utils.findRequiredView(source, R.id.ll_comment, "field 'commentLl' and method 'goComment'");
        target.commentLl = Utils.castView(view, R.id.ll_comment, "field 'commentLl'", LinearLayout.class);
        commentLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goComment();
            }
        });
        target.commentTipTv = Utils.findRequiredViewAsType(source, R.id.comment_tip_tv, "field 'commentTipTv'", TextView.class);
        target.commentsRv = Utils.findRequiredViewAsType(source, R.id.comments_rv, "field 'commentsRv'", RecyclerView.class);
        view =
                Utils.findRequiredView(source, R.id.comment_more_tv, "field 'commentMoreTv' and method 'goComment'");
        target.commentMoreTv = Utils.castView(view, R.id.comment_more_tv, "field 'commentMoreTv'", TextView.class);
        commentMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goComment();
            }
        });
        // footer is kept as a plain View without a cast, so any view type at that id is accepted.
        target.footer = Utils.findRequiredView(source, R.id.footer_v, "field 'footer'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityContentActivity t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a repeated call hits the check above.
        this.target = null;

        t.titleTv = null;
        t.userNameTv = null;
        t.sendTimeTv = null;
        t.replyTv = null;
        t.communityContentTv = null;
        t.commentNumTv = null;
        t.authorSv = null;
        t.communityContentRl = null;
        t.contentSv = null;
        t.inputRl = null;
        t.inputEt = null;
        t.sendCommentIv = null;
        t.commentLl = null;
        t.commentTipTv = null;
        t.commentsRv = null;
        t.commentMoreTv = null;
        t.footer = null;

        // Listeners are cleared on the saved views rather than through t, because t's fields were
        // already nulled above. Without this step the views would keep referencing target through
        // their listeners.
        userNameView.setOnClickListener(null);
        userNameView = null;
        authorView.setOnClickListener(null);
        authorView = null;
        sendCommentView.setOnClickListener(null);
        sendCommentView = null;
        commentLlView.setOnClickListener(null);
        commentLlView = null;
        commentMoreView.setOnClickListener(null);
        commentMoreView = null;
    }
}
