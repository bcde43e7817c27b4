/*
 * Shows the signed-in user's works as a paged list, filtered by a published flag taken from the
 * fragment arguments. Pages of 15 works are requested in "desc" order through WorkService.
 * Pull-to-refresh loads page 1, and load-more loads the page after the last one shown. showWorks
 * and onLoadError update the shared works list, which the adapter also holds, and drive the
 * LoadingView states. A PublishEvent refreshes the list when its category matches this list's
 * flag.
 */
package com.melberix.box.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melberix.android.common.arms.mvp.MessageType;
import com.melberix.android.common.utils.Toasts;
import com.melberix.box.R;
import com.melberix.box.adapter.MworksAdapter;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.events.PublishEvent;
import com.melberix.box.http.WorkService;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseSubscriberNew;
import com.melberix.box.module.base.CmBaseFragment;
import com.melberix.box.module.login.AccountManager;
import com.melberix.box.pojo.MyWorkData;
import com.melberix.box.pojo.WorkDataBean;
import com.melberix.box.utils.CommonUtils;
import com.melberix.box.utils.NetworkUtil;
import com.melberix.box.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class PublishFragment extends CmBaseFragment implements  OnLoadMoreListener, OnRefreshListener
{

    @BindView(R.id.swipeToLoadLayout)      SwipeToLoadLayout mSwipeRefreshLayout;
    @BindView(R.id.swipe_target)           RecyclerView      mRecycleView;
    @BindView(R.id.mLoadingView)           LoadingView       mLoadingView;

    /**
     * The last page that arrived with items, or 1 after an empty first page; onLoadMore asks for
     * page + 1.
     */
    private int               page       = 1;
    /**
     * Guards setUserVisibleHint, which can be called before the views and the works list exist.
     */
    private boolean           viewCreated = false;
    /**
     * The same list instance is handed to the adapter, so it is changed in place with clear and
     * addAll and never reassigned.
     */
    private List<WorkDataBean> works;
    MworksAdapter              adapter;
    private boolean            published;

    @Inject
    WorkService       workService;
    @Inject
    EventBus          eventBus;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_publish;
    }

    @Override
    protected void setupComponent(CmAppComponent appComponent)    {
        super.setupComponent(appComponent);

        createComponent(appComponent).inject(this);
    }
    /**
     * The flag is stored under "box_index" and read back in onCreate.
     */
    public static PublishFragment newInstance(boolean published){
        PublishFragment fragment=new PublishFragment();
        Bundle bundle=new Bundle();
        bundle.putBoolean("box_index",published);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        eventBus.register(this);

        Bundle bundle=getArguments();

        if ( bundle != null ) {
            // With no arguments, published keeps its default of false.
            published = bundle.getBoolean("box_index");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
        viewCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) { //切换Tab时会调用
        super.setUserVisibleHint(isVisibleToUser);

        // Loads only when the view exists, the tab is visible and the list is empty, so switching
        // back to a tab that is already filled does not reload it.
        if ( viewCreated && isVisibleToUser && CommonUtils.isListEmpty(works) ) {
            loadData();
        }
    }

    private void initViews() {
        works = new ArrayList<>();
        adapter = new MworksAdapter(getContext(), works);

        mRecycleView.setHasFixedSize(true);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.setAdapter(adapter);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnLoadMoreListener(this);

        mLoadingView.setCallBack(new LoadingView.RetryCallback() {
            @Override
            public void onRetry() {
                loadData();
            }
        });

        loadData();
    }

    private void loadData() {
        mLoadingView.showLoading();

        // The load runs only when checkLogin returns false; without a network connection the error
        // view is shown, and its retry calls loadData again.
        if ( !AccountManager.getInstance().checkLogin(mLoadingView) ) {
            if ( NetworkUtil.isNetworkConnected(this.getContext()) ) {
                onRefresh();
            }
            else {
                mLoadingView.showError();
            }
        }
    }

    private void loadWorks(final int page) {
        // The arguments are the page number, a page size of 15, the published flag and the "desc"
        // order.
        workService.getMyWorksByIsPublished(page, 15, published, "desc")
                   .compose(new IOTransformer<>())
                   .compose(PublishFragment.this.<Response<MyWorkData>> bindToLifecycle())
                   .subscribe(new ResponseSubscriberNew<MyWorkData>() {
                       @Override
                       public void onSuccess(Response<MyWorkData> response) {
                           // The requested page number is passed along so that showWorks can tell
                           // a first load from an appended page.
                           showWorks(page, response.body().getData());
                       }

                       @Override
                       public void onDataEmpty(Response<MyWorkData> response) {
                       }

                       @Override
                       public void onFailure(String message, String detailMessage) {
                           onLoadError(message, detailMessage);
                       }
                   });
    }

    public void showWorks(final int page, final List<WorkDataBean> response) {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setLoadingMore(false);

        // An empty page 1 clears the list and shows the empty view; an empty later page only shows
        // a toast. For example, if load-more asks for page 3 and gets nothing, page stays at 2.
        if ( response.size() == 0 ) {
            if ( page == 1 ) { // First, No Data
                works.clear();
                adapter.notifyDataSetChanged();
                this.page = 1;
                mLoadingView.showEmpty();
            }
            else { // End, No More
                mLoadingView.hide();
                showMessage("没有更多了", MessageType.TOAST_NORMAL);
            }
        }
        else {
            // Page 1 replaces the list and later pages append. For example, 15 items on page 2
            // after a first page of 15 give 30 rows, and page becomes 2.
            if ( page == 1 ) {
                works.clear();
            }

            works.addAll(response);
            adapter.notifyDataSetChanged();

            this.page = page;
            mLoadingView.hide();
        }
    }

    public void onLoadError(String message, String detailMessage) {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setLoadingMore(false);

        // With nothing on screen, the error view with retry is shown; otherwise the rows already
        // loaded stay visible and a toast reports the error.
        if ( CommonUtils.isListEmpty(works) ) {
            mLoadingView.showError();
        }
        else {
            Toasts.shortNormal(getContext(), getString(R.string.net_err_after_agin));
            mLoadingView.hide();
        }
    }

    @Subscribe
    public void onPublish(PublishEvent event) {
        // publish refreshes only the published list, unpublish refreshes only the other list, and
        // All refreshes both.
        switch ( event.getCategory() ) {
            case publish:
                if (published)
                 {
                    onRefresh();
                }
                break;
            case unpublish:
                if (!published) {
                    onRefresh();
                }
                break;
            case All:
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more uses the same checkLogin gate as refresh, anchored on the swipe layout.
        if ( !AccountManager.getInstance().checkLogin(mSwipeRefreshLayout) ) {
            loadWorks(page + 1);
        }
    }

    @Override
    public void onRefresh() {
        if ( !AccountManager.getInstance().checkLogin(mSwipeRefreshLayout) ) {
            // Loads the first page, which replaces the list instead of appending to it. page is
            // reset only when that page arrives, so a failed refresh keeps the current position.
            loadWorks(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        eventBus.unregister(this);
    }
}
