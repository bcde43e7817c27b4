package com.melberix.box.module.community;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommunityCommentActivity$2 implements View.OnClickListener {
    final CommunityCommentActivity this$0;

    CommunityCommentActivity$2(CommunityCommentActivity communityCommentActivity) {
        this.this$0 = communityCommentActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // Only exactly empty text is rejected. Input made of just spaces is passed on and sent as
        // a comment.
        if (this.this$0.inputEt.getText().toString().equals("")) {
            // Nothing is sent when the field is empty; the user only sees this message.
            this.this$0.showMessage("评论不能为空！", 2);
        } else {
            this.this$0.sendComment(this.this$0.inputEt.getText().toString());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
