/*
 * Stores the menu layout's height in activity.menuHeight, then hides the menu and the overlay.
 */
package com.melberix.box.module.wiki;

import android.view.View;

/**
 * Description 记录菜单高度后再次隐藏需要隐藏的view
 */

class FanficHideViewsRunnable implements Runnable {
    
    final Wiki_FanficActivity activity;
    
    FanficHideViewsRunnable(Wiki_FanficActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // getHeight is 0 until layout has run, so this must run after the menu has been laid out
        // while visible.
        activity.menuHeight = activity.menuLayout.getHeight();
        activity.menuLayout.setVisibility(View.GONE);
        activity.overlayView.setVisibility(View.GONE);
    }
}
