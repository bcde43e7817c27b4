// Stand-in for aspsine's SwipeToLoadLayout (not served): see SwipeToLoadLayout.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
