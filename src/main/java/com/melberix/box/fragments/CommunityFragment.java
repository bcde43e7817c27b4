/*
 * Shows a paged community question list with pull-to-refresh and load-more, plus buttons for
 * search, messages and creating a post. Lists come from CommunityService as a cached page and as
 * network pages. appendItems merges a network page into items, stops both spinners and advances
 * page, the number sent with the next request. Screens started with request 1000 report back
 * through onActivityResult, which restarts at page 1. A nested scroll listener slides the
 * create-post button away while the list scrolls one way and back the other way.
 */
package com.melberix.box.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melberix.box.R;
import com.melberix.box.adapter.CommunityListAdapter;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.http.CommunityService;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.http.core.ResponseSubscriber;
import com.melberix.box.module.base.CmBaseFragment;
import com.melberix.box.module.community.CC_SearchActivity;
import com.melberix.box.module.community.Community_Forum;
import com.melberix.box.module.community.Community_Msg;
import com.melberix.box.module.login.AccountManager;
import com.melberix.box.module.login.LoginFirstV2;
import com.melberix.box.pojo.CommunityItemData;
import com.melberix.box.pojo.CommunityListData;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class CommunityFragment extends CmBaseFragment implements
    com.aspsine.swipetoloadlayout.OnLoadMoreListener, com.aspsine.swipetoloadlayout.OnRefreshListener {
  @BindView(R.id.swipeToLoadLayout) SwipeToLoadLayout swipeToLoadLayout;
  @BindView(R.id.swipe_target) RecyclerView rv_communication;
  @BindView(R.id.iv_new_forum) ImageView iv_new_forum;
  /**
   * Shared with CommunityListAdapter; both load paths change this same list and then notify the
   * adapter.
   */
  private List<CommunityItemData> items = new LinkedList<>();
  @Inject CommunityService communityService;
  private CommunityListAdapter adapter;
  /**
   * Next page to request. Example: the first load asks for 1, clears and fills items, and page
   * becomes 2; load-more asks for 2 and appends, and page becomes 3; refresh sets it back to 1, so
   * the next result clears the list.
   */
  private int page = 1;

  @Override
  protected int contentViewId() {
    return R.layout.community;
  }

  @Override
  protected void setupComponent(CmAppComponent appComponent) {
    super.setupComponent(appComponent);
    createComponent(appComponent).inject(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    adapter = new CommunityListAdapter(getActivity(), items, null);
    rv_communication.addOnScrollListener(new HideOnScrollListener(iv_new_forum));
    LinearLayoutManager manager = new LinearLayoutManager(getContext());
    manager.setAutoMeasureEnabled(true);
    rv_communication.setLayoutManager(manager);
    rv_communication.setAdapter(adapter);
    swipeToLoadLayout.setOnRefreshListener(CommunityFragment.this);
    swipeToLoadLayout.setOnLoadMoreListener(CommunityFragment.this);
    // Both requests use page 1 here. The network result for page 1 clears the list; the cached
    // result only fills it while no network page has landed (page is still 1).
    loadCachedList();
    loadCommunity();
  }

  @OnClick(R.id.iv_OpenSearch) void openSearch() {
    Intent intent = new Intent(getActivity(), CC_SearchActivity.class);
    // Started from the activity rather than the fragment, so the result reaches this fragment only
    // if the activity passes it on.
    getActivity().startActivityForResult(intent, 1000);
  }

  @OnClick(R.id.iv_OpenMsg) void openMsg() {
    // Messages need a login. Otherwise a dialog offers to open LoginFirstV2.
    if (AccountManager.getInstance().isLoggedIn()) {
      Intent intent = new Intent(getActivity(), Community_Msg.class);
      getActivity().startActivityForResult(intent, 1000);
    } else {
      new AlertDialog.Builder(getActivity()).setTitle("请先登录").setPositiveButton("确定", new DialogInterface.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(DialogInterface dialog, int which) {
          VdsAgent.onClick(this, dialog, which);
          Intent intent = new Intent(getActivity(), LoginFirstV2.class);
          startActivity(intent);
        }
      }).setNegativeButton("取消", null).create().show();
    }
  }

  @OnClick(R.id.iv_new_forum) void createForum() {
    Intent intent = new Intent(getActivity(), Community_Forum.class);
    getActivity().startActivityForResult(intent, 1000);
  }

  private void loadCachedList() {
    communityService.listCacheCommunity(page)
        .compose(new IOTransformer<>())
        .compose(this.bindToLifecycle())
        .subscribe(new ResponseSubscriber<CommunityListData>() {
          @Override
          public void onSuccess(ResponseBody<CommunityListData> response) {
            // A cached response without question info, or one that lands after the network page,
            // leaves the list and the spinners untouched.
            if (page == 1 && response.getData() != null && response.getData().getQuestionInfo() != null) {
              List<CommunityItemData> communitys = response.getData().getQuestionInfo();
              items.addAll(communitys);
              adapter.notifyDataSetChanged();
              swipeToLoadLayout.setLoadingMore(false);
              swipeToLoadLayout.setRefreshing(false);
            }
          }

          // A failed cache read still stops the spinners.
          @Override public void onFailure(ResponseBody<CommunityListData> response) {
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshing(false);
          }
        });
  }

  private void loadCommunity() {
    communityService.listCommunity(page)
        .compose(new IOTransformer<>())
        .compose(this.bindToLifecycle())
        .subscribe(new ResponseSubscriber<CommunityListData>() {
          @Override
          public void onSuccess(ResponseBody<CommunityListData> response) {
            // An empty page stops the spinners and returns without touching items or page.
            if (response.getData() == null || response.getData().getQuestionInfo() == null) {
              swipeToLoadLayout.setLoadingMore(false);
              swipeToLoadLayout.setRefreshing(false);
              return;
            }
            List<CommunityItemData> communitys = response.getData().getQuestionInfo();
            appendItems(communitys);
          }

          // Neither an empty nor a failed response advances page, so the next load-more asks for
          // the same page again.
          @Override public void onFailure(ResponseBody<CommunityListData> response) {
            super.onFailure(response);
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshing(false);
          }
        });
  }

  /**
   * A community screen opened with request 1000 came back with 76076 (through MainActivity): the
   * list may have changed, so page 1 is loaded again.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1000 && resultCode == 76076) {
      onRefresh();
    }
  }

  @Override public void onRefresh() {
    // Resetting page before the request makes appendItems clear the list when the result arrives,
    // instead of appending page 1 after the current rows.
    page = 1;
    loadCommunity();
  }

  @Override public void onLoadMore() {
    // No reset here, so the result is appended after the rows already shown.
    loadCommunity();
  }

  private void appendItems(List<CommunityItemData> communitys) {
    // Only a page-1 result replaces the list, which also drops rows the cached page put there.
    if (page == 1) {
      items.clear();
    }
    items.addAll(communitys);
    adapter.notifyDataSetChanged();
    swipeToLoadLayout.setLoadingMore(false);
    swipeToLoadLayout.setRefreshing(false);
    // page advances only after a successful page, so it always names a page not yet received.
    page++;
  }

  /**
   * Sums vertical scroll deltas per direction and animates the target off screen once more than
   * threshold pixels of downward content scrolling add up, and back into place on upward
   * scrolling.
   */
  private static class HideOnScrollListener extends RecyclerView.OnScrollListener {
    //向下滚动时隐藏目标视图，向上滚动时重新显示
    private View target;

    public HideOnScrollListener(View target) {
      this.target = target;
    }

    /**
     * These constants also serve as toolbarState values; 0, the starting value of direction and
     * toolbarState, matches neither.
     */
    private final int directionUp = 1;
    private final int directionDown = 2;
    private final int threshold = 200;
    private int direction;
    /**
     * Last animated state; hide and show2 start an animation only when it changes, so repeated
     * scroll events do not restart it.
     */
    private int toolbarState;
    private int scrolledDistance;

    @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      // The distance is reset when scrolling stops, so it only builds up within one drag or fling.
      if (newState == RecyclerView.SCROLL_STATE_IDLE) scrolledDistance = 0;
    }

    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      if (dy > 0) {
        // The first event in a new direction only records the direction and resets the distance,
        // and its dy is not counted. Example: after upward scrolling, dy 150 starts the count at
        // 0, then 100 and 150 sum to 250, over 200, so the target hides.
        if (direction == directionDown) {
          scrolledDistance += dy;
          if (scrolledDistance > threshold) hide(target);
        } else {
          scrolledDistance = 0;
          direction = directionDown;
        }
      } else {
        if (direction == directionUp) {
          scrolledDistance += dy;
          // Upward dy is zero or negative, so the sum stays at or below 0 and under threshold; the
          // target shows on the second upward event in a row.
          if (scrolledDistance < threshold) show2(target);
        } else {
          scrolledDistance = 0;
          direction = directionUp;
        }
      }
    }

    private void hide(View toolbar) {
      if (toolbarState != directionDown) {
        toolbarState = directionDown;
        ViewCompat.animate(toolbar)
            .translationY( toolbar.getHeight() + getBottomMargin(toolbar))
            .setInterpolator(interpolator)
            .start();
      }
    }

    private void show2(View toolbar) {
      if (toolbarState != directionUp) {
        toolbarState = directionUp;
        ViewCompat.animate(toolbar)
            .translationY(0)
            .setInterpolator(interpolator)
            .start();
      }
    }

    private int getBottomMargin(View v) {
      int marginBottom = 0;
      final ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
      if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
        marginBottom = ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
      }
      return marginBottom;
    }

    private final Interpolator interpolator = new FastOutSlowInInterpolator();
  }
}
