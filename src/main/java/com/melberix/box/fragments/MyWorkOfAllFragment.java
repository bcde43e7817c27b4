/*
 * Shows a summary of works split into a published and an unpublished section, each previewing a
 * few items. onResume and the reload button both call refreshData, which checks connectivity,
 * switches setViewState to the loading or reload layout, and requests a total count. Only a
 * non-zero count triggers the two list requests, which run side by side and each fill their own
 * adapter and show or hide their own section. All three requests send failures through showError.
 * Tapping a section header posts a string event on the default EventBus instead of opening a
 * screen itself.
 */
package com.melberix.box.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melberix.box.R;
import com.melberix.box.adapter.MyWorkListAdapter;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.http.WorkService;
import com.melberix.box.http.core.ErrorCodeTips;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseSubscriberNew;
import com.melberix.box.module.base.CmBaseFragment;
import com.melberix.box.pojo.MyWorkData;
import com.melberix.box.pojo.WorkCount;
import com.melberix.box.utils.CommonUtils;
import com.melberix.box.utils.NetworkUtil;
import com.melberix.box.view.TipsView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * description: 用户获取所有的作品
 */
@NBSInstrumented
public class MyWorkOfAllFragment extends CmBaseFragment implements View.OnClickListener {

    /**
     * Holds the section headers and lists; setViewState hides it whenever loadLayout is shown, so
     * the two are never visible together.
     */
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.rl_published)
    RelativeLayout mRlPublished;
    @BindView(R.id.tv_cat_published)
    TextView mTvCatPublished;
    @BindView(R.id.work_published_rv)
    RecyclerView mWorkPublishedRv;
    @BindView(R.id.rl_unpublish)
    RelativeLayout mRlUnpublish;
    @BindView(R.id.tv_cat_unpublish)
    TextView mTvCatUnpublish;
    @BindView(R.id.work_unpublish_rv)
    RecyclerView mWorkUnpublishRv;
    @BindView(R.id.work_tips_view)
    TipsView mTipsView;
    /**
     * Parent of both the loading background and the reload prompt; bound as a plain View because
     * only its visibility is used.
     */
    @BindView(R.id.rl_loading)
    View loadLayout;
    @BindView(R.id.rl_loading_bg)
    RelativeLayout mRlLoadingBg;
    @BindView(R.id.ll_reload)
    LinearLayout mLlReload;
    @BindView(R.id.btn_reload)
    Button mBtnReload;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_my_work_ofall;
    }
    @Override
    protected void setupComponent(CmAppComponent appComponent) {
        super.setupComponent(appComponent);
        createComponent(appComponent).inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapters are attached before any request can call setData on them.
        initRecyclerViews();
        initView();
        initClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the counts and previews reload each time the fragment comes
        // back into view.
        refreshData();
    }

    private void initView() {
        mBtnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                VdsAgent.onClick(this, v);
                refreshData();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Starts with content showing and both loading layouts hidden until refreshData picks a
        // state.
        setViewState(false, false);
    }

    private void refreshData() {
        // Without a connection no request is sent and the reload prompt shows; the reload button
        // calls back into this method.
        if (NetworkUtil.isNetworkConnected(getContext())) {
            setViewState(true, true);
            requestWorkCount();
        } else {
            setViewState(true, false);
        }
    }

    /**
     * @param isLoadState 是否是加载状态
     * @param isLoading   加载中、加载失败两种布局状态
     */
    private void setViewState(boolean isLoadState, boolean isLoading) {
        // Three outcomes: (false, any) shows only content and ignores isLoading; (true, true)
        // shows the loading background; (true, false) shows the reload prompt.
        if (!isLoadState) {
            mRlLoadingBg.setVisibility(View.GONE);
            mLlReload.setVisibility(View.GONE);
            loadLayout.setVisibility(View.GONE);
            mLlContent.setVisibility(View.VISIBLE);
        } else {
            loadLayout.setVisibility(View.VISIBLE);
            mLlContent.setVisibility(View.GONE);
            if (isLoading) {
                mLlReload.setVisibility(View.GONE);
                mRlLoadingBg.setVisibility(View.VISIBLE);
            } else {
                mRlLoadingBg.setVisibility(View.GONE);
                mLlReload.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initRecyclerViews() {
        // Both lists use vertical, non-reversed linear layouts with the adapters given the
        // fragment's context first.
        mWorkPublishedRv.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        publishedAdapter.setContext(getContext());
        mWorkPublishedRv.setAdapter(publishedAdapter);

        mWorkUnpublishRv.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        unpublishedAdapter.setContext(getContext());
        mWorkUnpublishRv.setAdapter(unpublishedAdapter);
    }

    private void initClickListeners() {
        mRlPublished.setOnClickListener(this);
        mRlUnpublish.setOnClickListener(this);
    }

    /**
     * 请求我的作品数据总数
     */
    private void requestWorkCount() {
        // Subscription is composed with bindToLifecycle from the base class so callbacks are tied
        // to the fragment's lifecycle.
        workService.getMyAllWork()
                .compose(new IOTransformer<>())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriberNew<WorkCount>() {
                    @Override
                    public void onSuccess(Response<WorkCount> response) {
                        // Leaves the loading state before deciding which parts of the content to
                        // show.
                        setViewState(false, false);
                        // A count of zero shows the empty-tip message and clears both adapters
                        // with empty lists, so items from an earlier refresh do not stay in the
                        // hidden lists.
                        if (response.body().getCount() == 0) {
                            mTipsView.setVisibility(View.VISIBLE);
                            mRlUnpublish.setVisibility(View.GONE);
                            mRlPublished.setVisibility(View.GONE);
                            mTipsView.setMessage("暂无内容哦");
                            publishedAdapter.setData(new ArrayList<>());
                            publishedAdapter.notifyDataSetChanged();
                            unpublishedAdapter.setData(new ArrayList<>());
                            unpublishedAdapter.notifyDataSetChanged();
                        } else {
                            mTipsView.setVisibility(View.GONE);
                            // Both list requests start together; each one sets only its own
                            // section's visibility, so their completion order does not matter.
                            requestPublishedWorks();
                            requestUnpublishedWorks();
                        }
                    }

                    @Override
                    public void onDataEmpty(Response<WorkCount> body) {
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        showError(code, msg);
                    }
                });
    }

    /**
     * 请求未发布的作品
     */
    private void requestUnpublishedWorks() {
        // Asks for page 1 with 3 items and the published flag false, sorted "desc"; the subpage
        // fragments pass 15 in that position, so this is a short preview.
        workService.getMyWorksByIsPublished(1,
                3, false, "desc")
                .compose(new IOTransformer<>())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriberNew<MyWorkData>() {
                    @Override
                    public void onSuccess(Response<MyWorkData> response) {
                        // An empty list hides both the header and the list; otherwise the
                        // adapter's data is replaced and redrawn.
                        if (CommonUtils.isListEmpty(response.body().getData())) {
                            mRlUnpublish.setVisibility(View.GONE);
                            mWorkUnpublishRv.setVisibility(View.GONE);
                        } else {
                            mRlUnpublish.setVisibility(View.VISIBLE);
                            mWorkUnpublishRv.setVisibility(View.VISIBLE);
                            unpublishedAdapter.setData(response.body().getData());
                            unpublishedAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onDataEmpty(Response<MyWorkData> body) {
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        showError(code, msg);
                    }
                });
    }

    /**
     * 请求已发布的作品
     */
    private void requestPublishedWorks() {
        workService.getMyWorksByIsPublished(1,
                3, true, "desc")
                .compose(new IOTransformer<>())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriberNew<MyWorkData>() {
                    @Override
                    public void onSuccess(Response<MyWorkData> response) {

                        if (CommonUtils.isListEmpty(response.body().getData())) {
                            mRlPublished.setVisibility(View.GONE);
                            mWorkPublishedRv.setVisibility(View.GONE);
                        } else {
                            mRlPublished.setVisibility(View.VISIBLE);
                            mWorkPublishedRv.setVisibility(View.VISIBLE);
                            publishedAdapter.setData(response.body().getData());
                            publishedAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onDataEmpty(Response<MyWorkData> body) {
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        showError(code, msg);
                    }
                });
    }

    /**
     * Shared by all three requests, so whichever fails last decides the screen. Code "600" hides
     * the tip and shows the reload prompt; any other code returns to content and shows the tip
     * text that ErrorCodeTips maps to that code.
     */
    public void showError(String code, String msg) {

        if ("600".equalsIgnoreCase(code)) {
            mTipsView.setVisibility(View.GONE);
            setViewState(true, false);
        } else {
            setViewState(false, false);
            mTipsView.setVisibility(View.VISIBLE);
            mTipsView.setMessage(ErrorCodeTips.getInstance().getTip(code));
        }
    }

    @Inject
    public WorkService workService;

    @Inject
    MyWorkListAdapter publishedAdapter;
    @Inject
    MyWorkListAdapter unpublishedAdapter;


    /**
     * Section headers post the plain strings "goToPublishFragment" and "goToUnPublishFragment"; a
     * subscriber must match these exact strings to react.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Clicks from any other view fall to default and only the tracing calls run.
        switch (v.getId()) {
            case R.id.rl_published:
                EventBus.getDefault().post("goToPublishFragment");
                break;
            case R.id.rl_unpublish:
                EventBus.getDefault().post("goToUnPublishFragment");
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
