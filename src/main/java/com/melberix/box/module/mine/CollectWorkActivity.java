/*
 * Shows the signed-in user's collected works as a paged list. onRefresh and onLoadMore both go
 * through loadPage, which requests one page from WorkService.getMyCollectWorks and merges it into
 * the works list behind CworksAdapter. The field page holds the last page that returned items, so
 * load more asks for the page after it, and an empty page never advances the count. The request is
 * bound to the activity lifecycle. Its callbacks also control the loading cover, the reload row,
 * the empty tip and the swipe indicators.
 */
package com.melberix.box.module.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melberix.android.common.arms.mvp.MessageType;
import com.melberix.box.BaseApplication;
import com.melberix.box.R;
import com.melberix.box.adapter.CworksAdapter;
import com.melberix.box.http.WorkService;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseSubscriberNew;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.pojo.DiscoverData;
import com.melberix.box.pojo.UserBaseInfo;
import com.melberix.box.view.TipsView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * The logged-in user's collected works in the layout of the works lists: a loading cover with a
 * reload button, an empty tip, refresh and load more.
 */
public class CollectWorkActivity extends CmBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    SwipeToLoadLayout mSwipeRefreshLayout;
    RecyclerView mRecycleView;
    TipsView mTipsView;
    View loadLayout;
    RelativeLayout mRlLoadingBg;
    LinearLayout mLlReload;
    Button mBtnReload;

    /**
     * The adapter renders this same list object. loadPage changes it in place and then calls
     * notifyDataSetChanged, so it must never be replaced by a new list.
     */
    private final List<DiscoverData> works = new ArrayList<>();
    private CworksAdapter adapter;
    /**
     * Starts at 0 and is written only when a response carries items. It therefore always names the
     * last page actually shown.
     */
    private int page;

    @Override
    protected int contentViewId() {
        return R.layout.my_work_publish_list;
    }

    @Override
    protected int actionBarId() {
        return R.layout.base_action_bar;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.my_collect);
        // The adapter is built over works itself, so later clear and addAll calls appear once
        // notifyDataSetChanged runs.
        adapter = new CworksAdapter(this, works);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnLoadMoreListener(this);
        // The reload button runs the same first-page load as a pull to refresh.
        mBtnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        // Loads the first page as soon as the screen is created, with the loading cover showing.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Brings back the spinner background and hides the reload row, so a retry after a failure
        // looks like a fresh load.
        loadLayout.setVisibility(View.VISIBLE);
        mRlLoadingBg.setVisibility(View.VISIBLE);
        mLlReload.setVisibility(View.GONE);
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        // Example: after pages 1 and 2 returned items, page is 2 and this asks for 3. If page 3
        // comes back empty, page stays 2, and the next pull asks for 3 again.
        loadPage(page + 1);
    }

    /**
     * The parameter shadows the field. The field is updated through CollectWorkActivity.this.page,
     * and only after items arrive.
     */
    private void loadPage(final int page) {
        WorkService service = BaseApplication.getInstance().getAppComponent().getWorkService();
        service.getMyCollectWorks(String.valueOf(UserBaseInfo.getUser().getId()), page, WorkService.PAGE_SIZE, WorkService.BOX_TYPE)
                .compose(new IOTransformer<>())
                .compose(this.<Response<List<DiscoverData>>>bindToLifecycle())
                .subscribe(new ResponseSubscriberNew<List<DiscoverData>>() {
                    @Override
                    public void onSuccess(Response<List<DiscoverData>> response) {
                        loadLayout.setVisibility(View.GONE);
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setLoadingMore(false);
                        List<DiscoverData> list = response.body();
                        // A first-page result replaces the whole list, which drops items from
                        // earlier pages. Later pages are appended.
                        if (page == 1) {
                            works.clear();
                        }
                        if (list != null && !list.isEmpty()) {
                            works.addAll(list);
                            CollectWorkActivity.this.page = page;
                        } else if (page > 1) {
                            showMessage(getString(R.string.nothing_more), MessageType.TOAST_NORMAL);
                        }
                        adapter.notifyDataSetChanged();
                        // The tip depends on the merged list, not on this response. An empty later
                        // page therefore keeps showing the earlier items.
                        mTipsView.setVisibility(works.isEmpty() ? View.VISIBLE : View.GONE);
                        mTipsView.setMessage("暂无内容哦");
                    }

                    @Override
                    public void onDataEmpty(Response<List<DiscoverData>> response) {
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setLoadingMore(false);
                        // With nothing loaded yet, the cover stays up but swaps its spinner for
                        // the reload row. With items already on screen, the cover is hidden, the
                        // items stay, and a timeout toast appears.
                        if (works.isEmpty()) {
                            mRlLoadingBg.setVisibility(View.GONE);
                            mLlReload.setVisibility(View.VISIBLE);
                        } else {
                            loadLayout.setVisibility(View.GONE);
                            showMessage(getString(R.string.load_overtime), MessageType.TOAST_NORMAL);
                        }
                    }
                });
    }
}
