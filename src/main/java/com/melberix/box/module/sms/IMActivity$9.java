package com.melberix.box.module.sms;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class IMActivity$9 extends RecyclerView.OnScrollListener {
    final IMActivity activity;

    IMActivity$9(IMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // This is the second stage of a targeted scroll: once scrolling settles, the target row is
        // aligned to the top. The flag is cleared first so this runs once.
        if (activity.needScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.needScroll = false;
            //step1: get the target view
            //subtract the first visible position to get the position on screen
            int n = activity.scrollTargetPosition - activity.layoutManager.findFirstVisibleItemPosition();
            // The target must be on screen. For example, first visible 10 and target 13 give child
            // 3, which must be below the child count.
            if (n >= 0 && n < activity.recyclerView.getChildCount()) {
                View targetView = activity.recyclerView.getChildAt(n);
                //step2: get the distance to targetView's top
                int top = targetView.getTop();
                //step3: scroll
                activity.recyclerView.smoothScrollBy(0, top);//smooth滑到目标位置
            }
        }
    }
}
