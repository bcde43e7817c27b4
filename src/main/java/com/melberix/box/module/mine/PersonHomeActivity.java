/*
 * Shows another user's profile header and list of works, with pull to refresh and load more.
 * onCreate reads the target id and wires the list, then onRefresh runs loadUser for the header and
 * loadPage(1) for the works side by side. loadPage adds into discoverList, the list the adapter
 * shows, and moves the page field forward only when works come back. loadUser stores the
 * relationship code in a field. toggleFollow reads that field to choose between follow and
 * unfollow, shows the expected new state, then loads the profile again.
 */
package com.melberix.box.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melberix.android.common.arms.mvp.MessageType;
import com.melberix.android.common.utils.Toasts;
import com.melberix.box.R;
import com.melberix.box.adapter.MworksAdapter;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.http.UserService;
import com.melberix.box.http.WorkService;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.http.core.ResponseDataSubscriber;
import com.melberix.box.module.attr.AttrActivity;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.module.login.AccountManager;
import com.melberix.box.pojo.UserBaseInfo;
import com.melberix.box.pojo.UserData;
import com.melberix.box.pojo.WorkDataBean;
import com.melberix.box.utils.ClickGuard;
import com.melberix.box.utils.CommonUtils;
import com.melberix.box.utils.ImageLoaderHelper;
import com.melberix.box.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Screen for a person's home page ("box_userId", long): avatar, nickname, description, the follow
 * button, the follow and follower counts (tab2, tab3 open those lists) and the person's works,
 * with refresh and load more.
 */
public class PersonHomeActivity extends CmBaseActivity implements OnLoadMoreListener,
        OnRefreshListener {
    /**
     * The adapter holds this same list; loadPage changes it in place and then notifies the
     * adapter, so it must not be swapped for a new list.
     */
    private List<WorkDataBean> discoverList = new ArrayList<>();

    ImageView backIV;
    SimpleDraweeView userSV;
    TextView attentionTV;
    TextView nickName;
    TextView descTV;
    TextView mEmptyView;
    SwipeToLoadLayout mSwipeToLoadLayout;
    RecyclerView mRecyclerView;
    LoadingView mLoadingView;
    WorkService mWorkService;
    UserService mUserService;
    ClickGuard mAntiShake;

    private long userId;
    /**
     * The relationship code now shown; toggleFollow treats 1 and 3 as already following.
     */
    private int relationship;
    /**
     * The last page that returned works; onLoadMore asks for the page after it.
     */
    private int page = 1;
    private MworksAdapter adapter;

    @Override
    protected int contentViewId() {
        return R.layout.activity_person_home;
    }

    @Override
    protected void setupComponent(CmAppComponent appComponent) {
        super.setupComponent(appComponent);
        createComponent(appComponent).inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0.
        userId = getIntent().getLongExtra("box_userId", 0);
        UserBaseInfo me = UserBaseInfo.getUser();
        // On one's own page the follow button is hidden; when no user is logged in it stays
        // visible.
        attentionTV.setVisibility(me != null && me.getId() == userId ? View.GONE : View.VISIBLE);
        adapter = new MworksAdapter(this, discoverList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Retry from the error view repeats a full refresh of the header and page 1.
        mLoadingView.setCallBack(new LoadingView.RetryCallback() {
            @Override
            public void onRetry() {
                onRefresh();
            }
        });
        // The loading view stays until loadPage hides it on success, or turns it into the error
        // view when a load fails with an empty list.
        mLoadingView.showLoading();
        onRefresh();
    }

    private void loadUser() {
        mUserService.getUserInfo(userId)
                .compose(new IOTransformer<>())
                .compose(this.<UserData>bindToLifecycle())
                .subscribe(new ResponseDataSubscriber<UserData>() {
                    @Override
                    public void onSuccess(ResponseBody<UserData> body) {
                        UserData user = body.getData();
                        ImageLoaderHelper.loadImage(userSV, user.getAvatar_url());
                        // An empty or null nickname falls back to the anonymous string.
                        nickName.setText(TextUtils.isEmpty(user.getNickname()) ? getString(R.string.anonymous) : user.getNickname());
                        descTV.setText(user.getDescription());
                        ((TextView) findViewById(R.id.tab2)).setText(getString(R.string.attr_num) + " " + CommonUtils.formatCount(user.getN_following()));
                        ((TextView) findViewById(R.id.tab3)).setText(getString(R.string.fans_num) + " " + CommonUtils.formatCount(user.getN_followers()));
                        // Stored as well as shown, so the follow toggle acts on the value on
                        // screen.
                        showRelationship(user.getRelationship());
                    }
                });
    }

    private void showRelationship(int relationship) {
        this.relationship = relationship;
        // 3 shows mutual, 1 shows following, and any other code, such as 0 or 2, shows not
        // following.
        attentionTV.setText(relationship == 3 ? R.string.mutual_attention
                : relationship == 1 ? R.string.yes_attention : R.string.no_attention);
    }

    private void loadPage(final int page) {
        mWorkService.getUserWorks(userId, page, WorkService.PAGE_SIZE)
                .compose(new IOTransformer<>())
                .compose(this.<List<WorkDataBean>>bindToLifecycle())
                .subscribe(new ResponseDataSubscriber<List<WorkDataBean>>() {
                    @Override
                    public void onSuccess(ResponseBody<List<WorkDataBean>> body) {
                        mSwipeToLoadLayout.setRefreshing(false);
                        mSwipeToLoadLayout.setLoadingMore(false);
                        mLoadingView.hide();
                        List<WorkDataBean> works = body.getData();
                        // Page 1 replaces the list, so a refresh that returns nothing empties it
                        // and shows the empty view.
                        if (page == 1) {
                            discoverList.clear();
                        }
                        if (works != null && !works.isEmpty()) {
                            discoverList.addAll(works);
                            // Example: with page at 2, load more asks for 3. If page 3 is empty,
                            // the toast shows and the field stays 2, so the next load more asks
                            // for 3 again.
                            PersonHomeActivity.this.page = page;
                        } else if (page > 1) {
                            showMessage(getString(R.string.nothing_more), MessageType.TOAST_NORMAL);
                        }
                        adapter.notifyDataSetChanged();
                        mEmptyView.setVisibility(discoverList.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(ResponseBody<List<WorkDataBean>> body) {
                        mSwipeToLoadLayout.setRefreshing(false);
                        mSwipeToLoadLayout.setLoadingMore(false);
                        // With nothing on screen the error view offers a retry; otherwise the list
                        // is kept and a toast is shown. The page field does not move.
                        if (discoverList.isEmpty()) {
                            mLoadingView.showError();
                        } else {
                            showMessage(getString(R.string.load_overtime), MessageType.TOAST_NORMAL);
                        }
                    }
                });
    }

    void func1() {
        finish();
    }

    void func2(View view) {
        switch (view.getId()) {
            case R.id.tv_att:
                // The rapid-click guard is checked first, so a flagged tap is dropped before the
                // login check and before any request.
                if (mAntiShake.isRapidClick(view.getId())) {
                    Toasts.shortNormal(this, getString(R.string.quickly_do));
                } else if (!AccountManager.getInstance().isLoggedIn()) {
                    AccountManager.getInstance().showLoginDialog(this);
                } else {
                    toggleFollow();
                }
                break;
            case R.id.tab2:
            case R.id.tab3:
                Intent intent = new Intent(this, AttrActivity.class);
                // tab2 opens the lists at index 0 and tab3 at index 1, both for the same user id.
                intent.putExtra("box_index", view.getId() == R.id.tab2 ? 0 : 1);
                intent.putExtra("box_userId", userId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Follows or unfollows; the new relationship follows the same rules as the follow lists:
     * follow 2 to 3, else 1; unfollow 1 to 0, else 2.
     */
    private void toggleFollow() {
        // Follows unless already following (1 or 3). Example: with relationship 2, a follow sends
        // addFollow and on success shows 3.
        final boolean follow = relationship != 1 && relationship != 3;
        (follow ? mUserService.addFollow(userId) : mUserService.removeFollow(userId))
                .compose(new IOTransformer<>())
                .compose(this.<Response<Object>>bindToLifecycle())
                .subscribe(new ResponseDataSubscriber<Response<Object>>() {
                    @Override
                    public void onSuccess(ResponseBody<Response<Object>> body) {
                        // The data is the HTTP reply; a status that is not successful goes to the
                        // failure toast and leaves the relationship unchanged.
                        if (!body.getData().isSuccessful()) {
                            onFailure(body);
                            return;
                        }
                        if (follow) {
                            showRelationship(relationship == 2 ? 3 : 1);
                        } else {
                            showRelationship(relationship == 1 ? 0 : 2);
                        }
                        // Loads the profile again so the counts and relationship come from the
                        // server and replace the local guess.
                        loadUser();
                    }

                    @Override
                    public void onFailure(ResponseBody<Response<Object>> body) {
                        Toasts.shortNormal(PersonHomeActivity.this, getString(R.string.net_err_after_agin));
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last one that returned works; a failure or empty reply
        // leaves the field unchanged.
        loadPage(page + 1);
    }

    @Override
    public void onRefresh() {
        // Reloads the header and page 1 together; the page field goes back to 1 only if page 1
        // returns works.
        loadUser();
        loadPage(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
