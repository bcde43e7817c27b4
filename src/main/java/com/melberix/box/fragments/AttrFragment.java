/*
 * Shows one user's list of AttrData.AttrBean rows, chosen by an index value and fetched from
 * UserService 15 per page, with pull-to-refresh, load-more and a follow button per row.
 * newInstance stores userId and index as arguments and onCreate reads them back. onViewCreated
 * builds the adapter over the shared attrs list and starts the first load, and setUserVisibleHint
 * reloads only while that list is empty. loadData and both swipe callbacks pass an AccountManager
 * login check before loadPage, which replaces or appends rows and records the page number. Follow
 * and unfollow pick a new relationship code for the tapped row and hand it to the adapter.
 */
package com.melberix.box.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melberix.android.common.arms.mvp.MessageType;
import com.melberix.android.common.utils.Toasts;
import com.melberix.box.R;
import com.melberix.box.adapter.AttrAdapter;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.http.UserService;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.http.core.ResponseDataSubscriber;
import com.melberix.box.module.base.CmBaseFragment;
import com.melberix.box.module.login.AccountManager;
import com.melberix.box.module.mine.PersonHomeActivity;
import com.melberix.box.pojo.AttrData;
import com.melberix.box.utils.ClickGuard;
import com.melberix.box.utils.CommonUtils;
import com.melberix.box.utils.NetworkUtil;
import com.melberix.box.view.LoadingView;
import com.melberix.box.view.dialog.ReusableDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 我关注的/我的粉丝　页面
 */

public class AttrFragment
        extends CmBaseFragment
        implements com.aspsine.swipetoloadlayout.OnLoadMoreListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener,
        AttrAdapter.AttrCallback

{

    /**
     * These keys are written by newInstance and read by onCreate. Changing only one side leaves
     * index null and userId 0.
     */
    private static final String ARG_INDEX = "box_index";

    private static final String ARG_ID = "box_userId";
    /**
     * Kept in a field so that a later button tap can dismiss an open confirmation before building
     * a new one.
     */
    ReusableDialog dialog;
    /**
     * clickGuard and userService are used without null checks, so both must be set before any load
     * or button tap runs.
     */
    ClickGuard clickGuard;
    UserService userService;
    @BindView(R.id.mLoadingView)
    LoadingView mLoadingView;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Passed unchanged as the second argument of getAttrArray. It stays null when the fragment has
     * no arguments.
     */
    String index;
    private AttrAdapter adapter;
    /**
     * The adapter holds this same list. loadPage edits it in place and then notifies, so it must
     * not be replaced after initViews.
     */
    private List<AttrData.AttrBean> attrs;
    /**
     * Holds the last page that returned rows, or 1 after an empty first page. onLoadMore asks for
     * page + 1, so once page 3 has loaded the next swipe requests page 4.
     */
    private int page;
    /**
     * Set only after initViews. setUserVisibleHint can run before the view exists and must not
     * touch null views.
     */
    private boolean loaded = false;
    private long userId;

    public AttrFragment() {

    }

    @Override
    protected int contentViewId() {
        return R.layout.fragment_attr;
    }

    @Override
    protected void setupComponent(CmAppComponent appComponent) {
        super.setupComponent(appComponent);
        createComponent(appComponent).inject(this);
    }

    /**
     * For example, newInstance(42, idx) stores idx under box_index and 42 under box_userId for
     * onCreate to read.
     */
    public static AttrFragment newInstance(long userId, String index) {
        AttrFragment fragment = new AttrFragment();
        Bundle args = new Bundle();
        args.putString(ARG_INDEX, index);
        args.putLong(ARG_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, index keeps null and userId keeps 0, and those values are still sent
        // by loadPage.
        if (null != bundle) {
            index = bundle.getString(ARG_INDEX);
            userId = bundle.getLong(ARG_ID);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews already calls loadData, so the first display loads data without waiting for a
        // visibility change.
        initViews();
        loaded = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the views exist and nothing is listed yet. A tab that already shows
        // rows is left as it is when it becomes visible again.
        if (loaded && isVisibleToUser && CommonUtils.isListEmpty(attrs)) {
            loadData();
        }
    }

    private void initViews() {

        attrs = new ArrayList<>();
        // The fragment itself is the AttrCallback, so row taps come back to onItemClick and
        // onAttrButtonClick.
        adapter = new AttrAdapter(getContext(), attrs, AttrFragment.this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);

        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);

        // Retry from the error or empty state runs the same login and network checks again.
        mLoadingView.setCallBack(new LoadingView.RetryCallback() {
            @Override
            public void onRetry() {
                loadData();
            }
        });
        loadData();
    }

    private void loadPage(final int page) {
        // Requests the given page with 15 rows for this user and index. bindToLifecycle ties the
        // subscription to the fragment's lifecycle.
        userService.getAttrArray(userId, index, page, 15)
                   .compose(new IOTransformer<>())
                   .compose(bindToLifecycle())
                   .subscribe(new ResponseDataSubscriber<AttrData>() {
                       @Override
                       public void onSuccess(ResponseBody<AttrData> body) {
                           // Both spinners are stopped on every outcome, because this one method
                           // serves both refresh and load-more.
                           mSwipeToLoadLayout.setRefreshing(false);
                           mSwipeToLoadLayout.setLoadingMore(false);
                           AttrData data = body.getData();
                           // With no data or an empty list, page 1 clears the rows, shows the
                           // empty view and sets page to 1. A later page keeps the rows, shows a
                           // nothing-more toast and leaves page unchanged, so the next load-more
                           // asks for the same page again.
                           if ((null == data) || CommonUtils.isListEmpty(data.data)) {
                               if (page == 1) {
                                   attrs.clear();
                                   adapter.notifyDataSetChanged();
                                   AttrFragment.this.page = page;
                                   mLoadingView.showEmpty();
                               } else {
                                   mLoadingView.hide();
                                   showMessage(getString(R.string.nothing_more), MessageType.TOAST_NORMAL);
                               }
                           } else {
                               // Page 1 replaces the rows and later pages append. For example, 15
                               // rows from page 1 plus 15 from page 2 gives 30 rows, with page set
                               // to 2.
                               if (page == 1) {
                                   attrs.clear();
                               }
                               attrs.addAll(data.data);
                               adapter.notifyDataSetChanged();
                               AttrFragment.this.page = page;//每次请求成功后更新当前页码
                               mLoadingView.hide();
                           }
                       }

                       @Override
                       public void onFailure(ResponseBody body) {
                           mSwipeToLoadLayout.setRefreshing(false);
                           mSwipeToLoadLayout.setLoadingMore(false);
                           // A failure while nothing is listed shows the error view with retry.
                           // Otherwise the rows stay and a timeout toast appears; page is
                           // unchanged in both cases.
                           if (CommonUtils.isListEmpty(attrs)) {
                               mLoadingView.showError();
                           } else {
                               mLoadingView.hide();
                               showMessage(getString(R.string.load_overtime), MessageType.TOAST_NORMAL);
                           }
                       }
                   });
    }

    /**
     * 显示数据
     */
    private void loadData() {
        // The loading view is shown first. When checkLogin returns true, nothing is fetched here
        // and mLoadingView is handed to AccountManager as it stands.
        mLoadingView.showLoading();
        if (!AccountManager.getInstance().checkLogin(mLoadingView)) {
            // Without a network, the error view with retry appears and no request is sent.
            if (NetworkUtil.isNetworkConnected(getContext())) {
                onRefresh();
            } else {
                mLoadingView.showError();
            }
        }
    }

    /**
     * 关注此用户
     */
    private void follow(final AttrData.AttrBean data, final int position) {
        // The row's id is the user followed; data and position are captured for use when the reply
        // arrives.
        userService.addFollow(data.id)
                   .compose(new IOTransformer<>())
                   .compose(bindToLifecycle())
                   .subscribe(new ResponseDataSubscriber<Object>() {
                       @Override
                       public void onSuccess(ResponseBody<Object> body) {
                           // The reply is the HTTP response: a refused follow is a failure.
                           if (!((Response<?>) body.getData()).isSuccessful()) {
                               onFailure(body);
                               return;
                           }
                           // Follow turns code 2 into 3 and any other code into 1. Unfollow turns
                           // 1 into 0 and any other code into 2, so each undoes the other: 3 goes
                           // back to 2 and 1 goes back to 0.
                           int relationship;
                           if (data.relationship == 2) {
                               relationship = 3;
                           } else {
                               relationship = 1;
                           }
                           // The new code is applied through the adapter by position rather than
                           // by editing data here.
                           adapter.updateRelationship(position, relationship);
                           Toasts.shortNormal(getContext(), getString(R.string.attr_success));
                       }

                       @Override
                       public void onFailure(ResponseBody body) {
                           Toasts.shortNormal(getContext(),
                                              getString(R.string.net_err_after_agin));
                       }
                   });
    }

    /**
     * 取消关注此用户
     */
    private void unfollow(final AttrData.AttrBean data, final int position) {
        userService.removeFollow(data.id)
                   .compose(new IOTransformer<>())
                   .compose(bindToLifecycle())
                   .subscribe(new ResponseDataSubscriber<Object>() {
                       @Override
                       public void onSuccess(ResponseBody<Object> body) {
                           // Applies the same HTTP status check as follow, so a refused unfollow
                           // only shows the network error toast.
                           if (!((Response<?>) body.getData()).isSuccessful()) {
                               onFailure(body);
                               return;
                           }
                           int relationship;
                           if (data.relationship == 1) {
                               relationship = 0;
                           } else {
                               relationship = 2;
                           }
                           // Unlike follow, a successful unfollow shows no toast.
                           adapter.updateRelationship(position, relationship);
                       }

                       @Override
                       public void onFailure(ResponseBody body) {
                           Toasts.shortNormal(getContext(),
                                              getString(R.string.net_err_after_agin));
                       }
                   });
    }

    @Override
    public void onItemClick(AttrData.AttrBean data) {
        // Opening a user's home page needs a login. The id is sent under box_userId, the same
        // string as ARG_ID.
        if (AccountManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(getContext(), PersonHomeActivity.class);
            intent.putExtra("box_userId", data.id);
            getContext().startActivity(intent);
        } else {
            AccountManager.getInstance().showLoginDialog(getContext());
        }
    }

    @Override
    public void onAttrButtonClick(final View view, final AttrData.AttrBean data, int position) {
        // A fast repeat tap on the same view id is refused with a toast before the login check
        // runs.
        if (clickGuard.isRapidClick(view.getId())) {
            Toasts.shortNormal(getContext(),
                               getContext().getString(R.string.quickly_do));
        } else {

            if (AccountManager.getInstance().isLoggedIn()) {
                int relationship = data.relationship;
                // Codes 1 and 3, the values that follow produces, open a confirmation dialog that
                // leads to unfollow. Any other code calls follow at once.
                if (relationship == 1 || relationship == 3) {
                    // Any earlier dialog is dismissed and dropped first, so only one confirmation
                    // is open at a time.
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    dialog = new ReusableDialog.Builder(getContext())
                        .inflateLayout(R.layout.reusable_dialog)
                        .setListener(new ReusableDialog.ButtonListener() {
                            @Override
                            public void onOkClick(View view) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // The dialog is dismissed before the request starts; the field
                                // still holds the dismissed instance until the next tap replaces
                                // it.
                                unfollow(data, position);
                            }

                            @Override
                            public void onCancelClick(View view) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        })
                        .build();
                    dialog.show();
                } else {
                    follow(data, position);
                }
            } else {
                AccountManager.getInstance().showLoginDialog(getContext());
            }

        }

    }

    /**
     * 上拉时分页加载下一页数据
     */
    @Override
    public void onLoadMore() {
        // Load-more requests the page after the last one with rows, but only when checkLogin
        // returns false.
        if (!AccountManager.getInstance().checkLogin(mSwipeToLoadLayout)) {
            loadPage(page + 1);
        }
    }

    /**
     * 下拉刷新数据
     */
    @Override
    public void onRefresh() {
        if (!AccountManager.getInstance().checkLogin(mSwipeToLoadLayout)) {
            // Loading page 1 makes a successful refresh replace the whole list.
            loadPage(1);
        }
    }
}
