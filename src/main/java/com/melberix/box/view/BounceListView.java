/*
 * A ListView that reacts to its own scroll events in three ways. It calls RefreshListener once
 * when the last item is visible and scrolling goes idle or flings. It estimates its scroll offset
 * from recorded item heights to shift headerView and footerView. It enables swipeRefreshLayout
 * only while the first item sits at the top. onScroll updates the state that onScrollStateChanged
 * and getScrollTY read, and only the two-argument constructor registers the view as its own scroll
 * listener.
 */
package com.melberix.box.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class BounceListView extends ListView implements AbsListView.OnScrollListener {

  private boolean isAtBottom;
  private boolean isAtTop;
  private RefreshListener refreshListener;
  private View headerView;
  private View footerView;
  /**
   * Keyed by adapter position; each entry keeps the last seen height and top of that item while it
   * was the first visible one.
   */
  private SparseArray itemRecords = new SparseArray(0);
  private int firstVisiblePosition = 0;
  private boolean isRefreshing = false;
  private SwipeRefreshLayout swipeRefreshLayout = null;

  public BounceListView(Context context) {
    super(context);
  }

  public BounceListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.setOnScrollListener(this);
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    // isRefreshing makes onRefresh fire once per arrival at the bottom; onScroll clears it when
    // the last item leaves view, allowing the next call.
    if ((scrollState == SCROLL_STATE_IDLE
        || scrollState == SCROLL_STATE_FLING)
        && isAtBottom && !isRefreshing) {
      isRefreshing = true;
      setSelection(getCount());
      if (refreshListener != null) {
        refreshListener.onRefresh();
      }
    }
  }

  @Override
  public void onScroll(

      AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // True when the last visible row is the adapter's last position, for example position 19 of 20
    // items.
    if (getLastVisiblePosition() == totalItemCount - 1) {
      isAtBottom = true;
    } else {
      isAtBottom = false;
      isRefreshing = false;
    }
    firstVisiblePosition = firstVisibleItem;
    View firstView = view.getChildAt(0);
    if (firstView != null) {
      ItemRecord itemRecord = (ItemRecord) itemRecords.get(firstVisibleItem);
      if (itemRecord == null) {
        itemRecord
            =
            new ItemRecord();
      }
      itemRecord
          .height
          =
          firstView
              .getHeight();
      itemRecord
          .top
          =
          firstView
              .getTop();
      itemRecords
          .append(
              firstVisibleItem,
              itemRecord
          );
      int
          scrollY
          =
          getScrollTY();
      if (headerView != null) {
        headerView
            .setTranslationY(-scrollY);
        footerView
            .setTranslationY(-scrollY);
      }
    }
    // The top state and swipe enabling change only while position 0 is first visible; further down
    // they keep their last values.
    if (firstVisibleItem == 0) {
      View firstVisibleItemView = view.getChildAt(0);
      if (firstVisibleItemView != null
          && firstVisibleItemView.getTop() == 0) {
        isAtTop = true;
        if (swipeRefreshLayout != null) {
          swipeRefreshLayout
              .setEnabled(
                  true
              );
        }
      } else {
        isAtTop = false;
        if (swipeRefreshLayout != null) {
          swipeRefreshLayout
              .setEnabled(
                  false
              );
        }
      }
    }

  }

  public void setOnRefreshListener(RefreshListener listener) {
    this.refreshListener = listener;
  }

  /**
   * Sums recorded heights of positions above the first visible one and subtracts its top. For
   * example, heights 100 and 120 for positions 0 and 1, with position 2 first visible at top -30,
   * give 220 + 30 = 250. Positions never recorded add 0.
   */
  private int getScrollTY() {
    int height = 0;
    for (int i = 0; i < firstVisiblePosition; i++) {
      ItemRecord itemRecod = (ItemRecord) itemRecords.get(i);
      if (itemRecod != null) {
        height += itemRecod.height;
      }
    }
    ItemRecord
        itemRecod
        =
        (ItemRecord)
            itemRecords.get(
                firstVisiblePosition
            );
    if (itemRecod == null) {
      itemRecod = new ItemRecord();
    }
    return height - itemRecod.top;
  }

  public interface RefreshListener {

    void onRefresh();
  }

  class ItemRecord {

    int height = 0;
    int top = 0;
  }

}
