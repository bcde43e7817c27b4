/*
 * Shows a paged, pull-to-refresh list of the current user's works, with a loading overlay that
 * shows either a spinner or a reload button. requestPage checks the network and calls loadPage,
 * which is empty here; an override must fetch the data and then call showPage or showError.
 * showPage fills or extends the adapter and advances currentPage. onLoadMore therefore asks for
 * the next page, while onRefresh, onResume and the reload button always ask for page 1.
 */
package com.melberix.box.module.base;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melberix.android.common.arms.mvp.MessageType;
import com.melberix.box.R;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.adapter.MyWorkListAdapter;
import com.melberix.box.http.WorkService;
import com.melberix.box.http.core.ErrorCodeTips;
import com.melberix.box.pojo.UserBaseInfo;
import com.melberix.box.pojo.WorkDataBean;
import com.melberix.box.utils.NetworkUtil;
import com.melberix.box.view.TipsView;
import com.melberix.box.view.WrapContentLinearLayoutManager;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class BaseWorkFragment extends CmBaseFragment implements OnLoadMoreListener, OnRefreshListener {

    public WorkService workService;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefreshLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRecycleView;
    @BindView(R.id.work_tips_view)
    TipsView mTipsView;
    @BindView(R.id.rl_loading)
    View loadLayout;
    @BindView(R.id.rl_loading_bg)
    RelativeLayout mRlLoadingBg;
    @BindView(R.id.ll_reload)
    LinearLayout mLlReload;
    @BindView(R.id.btn_reload)
    Button mBtnReload;

    /**
     * Holds the page that the next onLoadMore requests; it starts at 1 and rises by one after each
     * non-empty showPage.
     */
    private int currentPage = 1;
    /**
     * Must be set before onViewCreated, because initRecyclerView calls adapter.setContext and
     * would throw NullPointerException on null.
     */
    MyWorkListAdapter adapter;

    @Override
    protected int contentViewId() {
        return R.layout.my_work_publish_list;
    }

    /**
     * An override should load the given page for the given user id and report back through
     * showPage or showError.
     */
    public void loadPage(int page, String userId) {
    }
    @Override
    protected void setupComponent(CmAppComponent appComponent) {
        super.setupComponent(appComponent);
        createComponent(appComponent).inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRefreshListeners();
        initRecyclerView();
        initReloadButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume shows the spinner and requests page 1 again.
        setLoadingState(true, true);
        requestPage(1);
    }

    /**
     * Without a connection, loadPage is not called and the overlay shows the reload button. With
     * one, currentPage is set first so that it matches the page being loaded.
     */
    private void requestPage(int page) {
        if (NetworkUtil.isNetworkConnected(getContext())) {
            currentPage = page;
            loadPage(page, String.valueOf(UserBaseInfo.getUser().getId()));
        } else {
            setLoadingState(true, false);
        }
    }

    private void initReloadButton() {
        mBtnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                VdsAgent.onClick(this, v);
                // Unlike onResume, this does not switch the overlay to the spinner, so the reload
                // panel stays until showPage or showError changes it.
                requestPage(1);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Leaves the list visible and the overlay hidden when the view is created; onResume then
        // switches to the spinner.
        setLoadingState(false, false);
    }

    /**
     * rootViewState false hides the whole overlay and shows the list. True hides the list and
     * shows the overlay, with progressBarState choosing between the spinner (true) and the reload
     * panel (false).
     */
    private void setLoadingState(boolean rootViewState, boolean progressBarState) {
        if (!rootViewState) {
            mRlLoadingBg.setVisibility(View.GONE);
            mLlReload.setVisibility(View.GONE);
            loadLayout.setVisibility(View.GONE);

            mSwipeRefreshLayout.setVisibility(View.VISIBLE);

        } else {
            loadLayout.setVisibility(View.VISIBLE);//显示载入界面
            mSwipeRefreshLayout.setVisibility(View.GONE);
            if (progressBarState) {
                mLlReload.setVisibility(View.GONE);
                mRlLoadingBg.setVisibility(View.VISIBLE);
            } else {
                mRlLoadingBg.setVisibility(View.GONE);
                mLlReload.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initRefreshListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnLoadMoreListener(this);
    }

    private void initRecyclerView() {
        mRecycleView.setHasFixedSize(true);//布局的变化不影响到recycleview的大小的变化，也就是恒定大小
        mRecycleView.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        adapter.setContext(getContext());
        mRecycleView.setAdapter(adapter);
    }

    public void showPage(int page, List<WorkDataBean> contributes) {
        currentPage = page;
        setLoadingState(false, false);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setLoadingMore(false);
        // For an empty first page, the list is cleared and the empty tip is shown. For a later
        // page, only a toast appears and currentPage is left unchanged, so the next load-more
        // retries the same page.
        if (contributes.size() == 0) {
            if (currentPage <= 1) {
                mTipsView.setVisibility(View.VISIBLE);
                mTipsView.setMessage("暂无内容哦");
                adapter.replaceItems(contributes);
                adapter.notifyDataSetChanged();
            } else {
                showMessage("没有更多了", MessageType.TOAST_NORMAL);
            }
        } else {
            mTipsView.setVisibility(View.GONE);
            // For example, showPage(1, ten items) replaces the list and sets currentPage to 2, so
            // the next onLoadMore calls requestPage(2). showPage(2, items) then appends and moves
            // on to 3.
            if (currentPage > 1) {
                adapter.appendItems(contributes);
            } else {
                adapter.replaceItems(contributes);
                adapter.notifyDataSetChanged();
            }
            currentPage++;
        }
    }

    public void showError(String errorCode, String errorMessage) {
        // "600" is the code CommonSubscriber uses for IOException failures. Any other code keeps
        // the list visible and shows a tip looked up by that code.
        if ("600".equalsIgnoreCase(errorCode)) {//只发生在网络错误时
            mTipsView.setVisibility(View.GONE);
            setLoadingState(true, false);
        } else {
            setLoadingState(false, false);
            mTipsView.setVisibility(View.VISIBLE);
            mTipsView.setMessage(ErrorCodeTips.getInstance().getTip(errorCode));
        }

        // Both indicators are stopped in every case so that a failed pull or load-more does not
        // keep spinning.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setLoadingMore(false);
    }

    @Override
    public void onLoadMore() {
        requestPage(currentPage);
    }

    @Override
    public void onRefresh() {
        requestPage(1);//刷新时仅仅请求首页
    }
}
