package com.melberix.box.module.community;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.melberix.android.common.utils.SoftInputUtils;

class CommunityCommentActivity$1 implements RecyclerView.OnItemTouchListener {
    final CommunityCommentActivity this$0;

    CommunityCommentActivity$1(CommunityCommentActivity communityCommentActivity) {
        this.this$0 = communityCommentActivity;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN. The keyboard hides and the input loses focus as soon as a touch
        // starts on the list, not on each move.
        if (motionEvent.getAction() == 0) {
            SoftInputUtils.hideSoftInput(this.this$0.inputEt);
            this.this$0.inputEt.clearFocus();
        }
        // False lets the list keep handling its own scrolls and taps.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
