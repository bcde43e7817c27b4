/*
 * Shows a paged, pull-to-refresh list of works fetched through WorkService for the index passed as
 * "box_index". initViews sets up the list and listeners and starts a load. loadData requests page
 * 1 only when online and shows an error otherwise. loadPage's success handler replaces the list on
 * page 1 and appends on later pages, then records the page; empty or failed responses leave the
 * counter unchanged. The viewCreated flag holds back visibility-driven loads until the views
 * exist.
 */
package com.melberix.box.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melberix.android.common.arms.mvp.MessageType;
import com.melberix.box.R;
import com.melberix.box.adapter.CworksAdapter;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.http.WorkService;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.http.core.ResponseDataSubscriber;
import com.melberix.box.module.base.CmBaseFragment;
import com.melberix.box.pojo.DiscoverData;
import com.melberix.box.refresh.Refreshable;
import com.melberix.box.utils.CommonUtils;
import com.melberix.box.utils.NetworkUtil;
import com.melberix.box.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WorksFragment extends CmBaseFragment
        implements com.aspsine.swipetoloadlayout.OnLoadMoreListener, com.aspsine.swipetoloadlayout.OnRefreshListener, Refreshable {
    @Inject
    WorkService workService;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout refreshLayout;
    @BindView(R.id.swipe_target)
    RecyclerView containerRv;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    /**
     * The last page that returned items; onLoadMore asks for the next one.
     */
    private int page = 1;
    private List<DiscoverData> works;
    CworksAdapter adapter;

    String index;
    /**
     * Set only after initViews, so setUserVisibleHint and refresh never touch unbound views.
     */
    private boolean viewCreated = false;

    /**
     * The index is stored under "box_index" and read back in onCreate; a fragment built without
     * arguments keeps index null.
     */
    public static WorksFragment newInstance(String index) {
        WorksFragment instance = new WorksFragment();
        Bundle bundle = new Bundle();
        bundle.putString("box_index", index);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected int contentViewId() {
        return R.layout.fragment_work;
    }

    @Override
    protected void setupComponent(CmAppComponent appComponent) {
        super.setupComponent(appComponent);
        createComponent(appComponent).inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            index = bundle.getString("box_index");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        viewCreated = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when views exist, the fragment turns visible and the list is still empty, so
        // returning to a filled tab does not refetch.
        if (viewCreated && isVisibleToUser) {
            if (CommonUtils.isListEmpty(works)) {
                loadData();
            }
        }
    }

    private void loadData() {
        mLoadingView.showLoading();
        // When offline, the loading view shows its error state, and its retry callback calls
        // loadData again.
        if (NetworkUtil.isNetworkConnected(getContext())) {
            onRefresh();
        } else
            mLoadingView.showError();
    }

    private void initViews() {
        works = new ArrayList<>();
        adapter = new CworksAdapter(getContext(), works);
        containerRv.setLayoutManager(new LinearLayoutManager(getContext()));
        containerRv.setItemAnimator(new DefaultItemAnimator());
        containerRv.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        mLoadingView.setCallBack(new LoadingView.RetryCallback() {
            @Override
            public void onRetry() {
                loadData();
            }
        });
        loadData();
    }


    @SuppressWarnings("unchecked")
    private void loadPage(int page) {
        // Requests 15 items sorted by "update_time"; the subscriber receives an untyped Object and
        // casts it back.
        workService
                .getHomeWorksArray(index, page, 15, "update_time")
                .compose(new IOTransformer<>())
                .compose(bindToLifecycle())
                .subscribe(new ResponseDataSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        handleSuccess((ResponseBody<List<DiscoverData>>) data);
                    }

                    @Override
                    public void onFailure(Object data) {
                        onFailure((ResponseBody) data);
                    }

                    public void handleSuccess(ResponseBody<List<DiscoverData>> body) {
                        // Both indicators stop whichever gesture started the request, since
                        // refresh and load-more share this path.
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoadingMore(false);

                        List<DiscoverData> temp = body.getData();
                        // Example: if page 3 comes back empty while items are shown, a "nothing
                        // more" toast appears and page stays 2; an empty page 1 with no items
                        // shows the empty state.
                        if (CommonUtils.isListEmpty(temp)) {
                            if (CommonUtils.isListEmpty(works))
                                mLoadingView.showEmpty();
                            else {
                                mLoadingView.hide();
                                showMessage(getString(R.string.nothing_more), MessageType.TOAST_NORMAL);
                            }
                        } else {
                            // On page 1 the old items are dropped first, so refreshing after pages
                            // 1 to 3 leaves only the fresh 15 items and page 1.
                            if (page == 1) works.clear();
                            works.addAll(temp);
                            adapter.notifyDataSetChanged();
                            // The loadPage parameter shadows the field, so the outer field is
                            // named explicitly and written only after a non-empty page.
                            WorksFragment.this.page = page;
                            mLoadingView.hide();
                        }
                    }

                    @Override
                    public void onFailure(ResponseBody body) {
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoadingMore(false);
                        // With nothing shown, the full error view offers retry; otherwise the
                        // existing items stay and a timeout toast appears.
                        if (CommonUtils.isListEmpty(works))
                            mLoadingView.showError();
                        else {
                            mLoadingView.hide();
                            showMessage(getString(R.string.load_overtime), MessageType.TOAST_NORMAL);
                        }
                    }
                });

    }

    @Override
    public void onRefresh() {
        // Asks for the first page. Its success clears the list before adding and resets the field.
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        // Example: after pages 1 and 2, this requests 3; if page 3 fails, the next load-more asks
        // for 3 again.
        loadPage(page + 1);
    }

    public boolean isAtTop() {
        return CommonUtils.isRecyclerViewAtTop(containerRv);
    }

    @Override
    public void refresh() {
        // Same guard as setUserVisibleHint: views exist, the fragment is visible and no works are
        // loaded.
        if (viewCreated && getUserVisibleHint())
            if (CommonUtils.isListEmpty(works))
                loadData();
    }
}
