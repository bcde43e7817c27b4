/*
 * Pages the logged-in user's collected works into a list through WorkService, with
 * pull-to-refresh, load-more, an error view with retry, and an EventBus subscription. First load,
 * refresh, load-more, retry and collect events all end in loadPage. loadPage records in currentTab
 * which kind of page it asked for, replaces or extends the shared works list, and moves the page
 * field forward only when rows arrive. The adapter reads works directly, so each change is
 * followed by notifyDataSetChanged. The bus is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.melberix.box.module.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.melberix.android.common.arms.mvp.MessageType;
import com.melberix.box.R;
import com.melberix.box.adapter.CworksAdapter;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.events.CollectEvent;
import com.melberix.box.http.WorkService;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseSubscriberNew;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.pojo.DiscoverData;
import com.melberix.box.pojo.UserBaseInfo;
import com.melberix.box.view.LoadingView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 我的收藏: the works the logged-in user collected, 15 a page, refreshed when a work is collected
 * or uncollected elsewhere. currentTab is 0 while the first page is wanted, 1 for a later page;
 * the error view's retry reloads the one that failed.
 */
public class Mine_collectActivity extends CmBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    SwipeToLoadLayout mSwipeRefreshLayout;
    RecyclerView mRecycleView;
    LoadingView mLoadingView;
    WorkService workService;
    EventBus eventBus;
    View errorView;
    /**
     * Set at the start of each loadPage and read by the retry click to choose which reload to
     * repeat. For example, loadPage(1) sets it to 0 and loadPage(3) sets it to 1.
     */
    int currentTab;

    /**
     * Backing list shared with the adapter. Only a successful first page clears it; later pages
     * are appended to the end.
     */
    private final List<DiscoverData> works = new ArrayList<>();
    private CworksAdapter adapter;
    /**
     * Number of the last page that returned rows. A failed or empty page leaves it unchanged, so
     * the next load-more asks for the same page again. For example, after pages 1 and 2 it is 2;
     * if page 3 comes back empty, it stays 2.
     */
    private int page;

    @Override
    protected int contentViewId() {
        return R.layout.activity_mine_collect;
    }

    @Override
    protected void setupComponent(CmAppComponent appComponent) {
        super.setupComponent(appComponent);
        createComponent(appComponent).inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.my_collect);
        adapter = new CworksAdapter(this, works);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnLoadMoreListener(this);
        errorView = findViewById(R.id.tv_error);
        // The retry handler keeps the activity so it can read currentTab and call the matching
        // reload method at click time.
        errorView.setOnClickListener(new ErrorRetryClick(this));
        // Paired with the unregister in onDestroy. Until then, every CollectEvent reaches
        // onCollectEvent.
        eventBus.register(this);
        reloadFirstTab();
    }

    @Override
    protected int actionBarId() {
        return R.layout.base_action_bar;
    }

    /**
     * Only the first load and a retry of the first page show the full loading view.
     * Pull-to-refresh relies on the swipe layout's own indicator.
     */
    void reloadFirstTab() {
        mLoadingView.showLoading();
        loadPage(1);
    }

    void reloadSecondTab() {
        // Asks for the page after the last one that returned rows, which is the same page a failed
        // load-more requested.
        loadPage(page + 1);
    }

    @Override
    public void onRefresh() {
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        loadPage(page + 1);
    }

    private void loadPage(final int page) {
        // The parameter, not the field, decides the tab. The field changes only inside onSuccess.
        currentTab = page == 1 ? 0 : 1;
        // The request uses the logged-in user's numeric id, turned into a string.
        String userId = String.valueOf(UserBaseInfo.getUser().getId());
        workService.getMyCollectWorks(userId, page, WorkService.PAGE_SIZE, WorkService.BOX_TYPE)
                .compose(new IOTransformer<>())
                .compose(this.<Response<List<DiscoverData>>>bindToLifecycle())
                .subscribe(new ResponseSubscriberNew<List<DiscoverData>>() {
                    @Override
                    public void onSuccess(Response<List<DiscoverData>> response) {
                        errorView.setVisibility(View.GONE);
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setLoadingMore(false);
                        List<DiscoverData> list = response.body();
                        // Page 1 replaces the list and any later page appends. This tests the
                        // parameter, so a refresh wipes the rows loaded so far.
                        if (page == 1) {
                            works.clear();
                        }
                        // An empty first page leaves works empty, so the empty view shows below.
                        // An empty later page keeps the rows already loaded and only shows the
                        // nothing-more toast.
                        if (list != null && !list.isEmpty()) {
                            works.addAll(list);
                            Mine_collectActivity.this.page = page;
                        } else if (page > 1) {
                            showMessage(getString(R.string.nothing_more), MessageType.TOAST_NORMAL);
                        }
                        adapter.notifyDataSetChanged();
                        // The empty view is chosen from the whole list, not from the page just
                        // loaded.
                        if (works.isEmpty()) {
                            mLoadingView.showEmpty();
                        } else {
                            mLoadingView.hide();
                        }
                    }

                    @Override
                    public void onDataEmpty(Response<List<DiscoverData>> response) {
                    }

                    // Both swipe indicators are stopped and the loading view is hidden, so the
                    // error view is the only state on screen. works is not touched, so rows
                    // already loaded stay in the adapter behind it.
                    @Override
                    public void onFailure(String errorCode, String msg) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setLoadingMore(false);
                        mLoadingView.hide();
                        errorView.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Subscribe
    public void onCollectEvent(CollectEvent event) {
        // A collect change elsewhere reloads from page 1 and replaces the list, without showing
        // the loading view.
        loadPage(1);
    }

    @Override
    protected void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }

    @NBSInstrumented
    static class ErrorRetryClick implements View.OnClickListener {
        /**
         * Kept so the click can hide the activity's error view and read currentTab.
         */
        final Mine_collectActivity activity;

        ErrorRetryClick(Mine_collectActivity activity) {
            this.activity = activity;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            VdsAgent.onClick(this, view);
            // The error view is hidden before the reload starts.
            this.activity.errorView.setVisibility(View.GONE);
            // Only tab 0 reloads the first tab. Any other currentTab value reloads the second.
            if (this.activity.currentTab == 0) {
                this.activity.reloadFirstTab();
            } else {
                this.activity.reloadSecondTab();
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
