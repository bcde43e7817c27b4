/*
 * Shows the videos of one channel index, fetched from WorkService 15 per page, with
 * pull-to-refresh, load-more and a retry view. newInstance stores the index and onCreate reads it
 * back. onViewCreated builds an inline adapter over the shared videos list and starts the first
 * load, and setUserVisibleHint and refresh reload only while that list is empty. Tapping a row
 * starts JzVideoActivity with the row's URL and title. When the connection is not Wi-Fi, a
 * confirmation dialog comes first.
 */
package com.melberix.box.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melberix.android.common.arms.mvp.MessageType;
import com.melberix.android.common.utils.Toasts;
import com.melberix.box.R;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.http.WorkService;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.http.core.ResponseDataSubscriber;
import com.melberix.box.module.base.CmBaseFragment;
import com.melberix.box.module.video.JzVideoActivity;
import com.melberix.box.pojo.LessonData;
import com.melberix.box.pojo.VideoData;
import com.melberix.box.refresh.Refreshable;
import com.melberix.box.utils.AnalyticsTracker;
import com.melberix.box.utils.CommonUtils;
import com.melberix.box.utils.DensityUtils;
import com.melberix.box.utils.ImageLoaderHelper;
import com.melberix.box.utils.NetworkUtil;
import com.melberix.box.utils.ResourceUtil;
import com.melberix.box.view.LoadingView;
import com.melberix.box.view.dialog.ReusableDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ClassFragment extends CmBaseFragment
    implements com.aspsine.swipetoloadlayout.OnLoadMoreListener, com.aspsine.swipetoloadlayout.OnRefreshListener, Refreshable {


    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout refreshLayout;

    @BindView(R.id.swipe_target)
    RecyclerView containerRv;

    @BindView(R.id.loadingView)
    LoadingView mLoadingView;

    /**
     * Used by loadPage without a null check, so it must be set before initViews runs.
     */
    WorkService workService;
    CommonAdapter adapter;
    /**
     * Sent as the first argument of getVideoArray. It is 1 when there are no arguments and 0 when
     * the arguments lack box_index, since Bundle.getInt returns 0 for a missing key.
     */
    int channelIndex;
    /**
     * The adapter holds this same list, so loadPage edits it in place and notifies; the list must
     * not be replaced.
     */
    private List<VideoData> videos;
    /**
     * Holds the last page that returned rows; onLoadMore asks for page + 1 from it.
     */
    private int page;

    /**
     * Set only after initViews, so the visibility and refresh paths never run before the views
     * exist.
     */
    private boolean loaded = false;
    /**
     * Rebuilt on each tap made without Wi-Fi. Its button callbacks dismiss whatever instance the
     * field holds when they run.
     */
    private ReusableDialog dialog;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_class;
    }

    @Override
    protected void setupComponent(CmAppComponent appComponent) {
        super.setupComponent(appComponent);
        createComponent(appComponent).inject(this);
    }

    public ClassFragment() {
    }

    public static ClassFragment newInstance(int index) {
        ClassFragment fragment = new ClassFragment();
        Bundle args = new Bundle();
        args.putInt("box_index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // The key must match the one newInstance writes.
            channelIndex = bundle.getInt("box_index");
        } else {//默认为第一个
            channelIndex = 1;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
        loaded = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * 当tab显式的时候预加载数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (loaded && isVisibleToUser && CommonUtils.isListEmpty(videos)) {
            loadData();
        }
    }

    @Override
    public void refresh() {
        // Uses the same guard as setUserVisibleHint for callers going through Refreshable, but
        // reads the current visibility hint instead of a parameter.
        if (loaded && getUserVisibleHint() && CommonUtils.isListEmpty(videos)) {
            loadData();
        }
    }

    private void initViews() {

        videos = new ArrayList<>();
        adapter = new CommonAdapter<VideoData>(getContext(), R.layout.public_lesson_item, videos) {
            // One listener serves every row. The row's VideoData comes from the view tag set in
            // convert, so the tag and the listener must sit on the same view.
            private View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoData videoData = (VideoData) view.getTag();
                    AnalyticsTracker.sendEvent("视频tab",
                                               "点击视频播放", videoData.getTitle(), 0L);
                    String videoUrl = videoData.getVideo_url();
                    // The analytics event is sent before this check, so it is recorded even for
                    // rows that cannot play.
                    if (TextUtils.isEmpty(videoUrl)) {
                        Toasts.shortNormal(mContext, ResourceUtil.getStringResource(R.string.to_be_continued));
                        return;
                    }
                    // With no network, only a toast appears. With a network but no Wi-Fi, a dialog
                    // shows the if_use_bytes text and playback starts only on OK. On Wi-Fi,
                    // playback starts at once with the same box_url and box_name extras.
                    if (!NetworkUtil.isNetworkConnected(mContext)) {
                        Toasts.shortNormal(mContext, ResourceUtil.getStringResource(R.string.no_network));
                    } else if (!NetworkUtil.isWifiConnected(mContext)) {
                        dialog = new ReusableDialog.Builder(mContext)
                            .inflateLayout(R.layout.reusable_dialog)
                            .setListener(new ReusableDialog.ButtonListener() {
                                @Override
                                public void onOkClick(View view) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(getActivity(), JzVideoActivity.class);
                                    intent.putExtra("box_url", videoUrl);
                                    intent.putExtra("box_name", videoData.getTitle());
                                    startActivity(intent);
                                }

                                @Override
                                public void onCancelClick(View view) {
                                    dialog.dismiss();
                                }
                            }).build();
                        dialog.setTextById(R.id.container, R.string.if_use_bytes);
                        dialog.show();
                    } else {
                        Intent intent = new Intent(getActivity(), JzVideoActivity.class);
                        intent.putExtra("box_url", videoUrl);
                        intent.putExtra("box_name", videoData.getTitle());
                        startActivity(intent);
                    }
                }
            };

            @Override
            protected void convert(ViewHolder holder, VideoData classVideo, int position) {
                // formatTitle pads ids below 10 with a zero: id 7 with title A gives "07 A", and
                // id 12 gives "12 A".
                holder.setText(R.id.title_tv, formatTitle(classVideo.getVideo_id(), classVideo.getTitle()));
                holder.setText(R.id.desc_tv, classVideo.getDescription());
                // The play icon shows only when the row has a URL, which matches the check made on
                // click.
                if (!TextUtils.isEmpty(classVideo.getVideo_url())) {
                    holder.setVisible(R.id.run_iv, true);
                } else {
                    holder.setVisible(R.id.run_iv, false);
                }
                SimpleDraweeView coverSdv = holder.getView(R.id.cover_iv);
                // The cover is requested at 105 by 70 dp, converted to pixels for this context.
                int width = DensityUtils.dp2px(mContext, 105);
                int height = DensityUtils.dp2px(mContext, 70);
                ImageLoaderHelper.loadDefaultImageResized(coverSdv, classVideo.getCover_url(), width, height);
                holder.setTag(R.id.container_rl, classVideo);
                holder.setOnClickListener(R.id.container_rl, clickListener);
            }

            private String formatTitle(int id, String title) {
                return id < 10 ? ("0" + id + " " + title) : id + " " + title;
            }
        };

        containerRv.setLayoutManager(new LinearLayoutManager(getContext()));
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

    private void loadPage(final int page) {
        workService.getVideoArray(channelIndex, page, 15)
            .compose(new IOTransformer<>())
            .compose(bindToLifecycle())
            .subscribe(new ResponseDataSubscriber<LessonData>() {
                @Override
                public void onSuccess(ResponseBody<LessonData> body) {
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setLoadingMore(false);
                    LessonData mData = body.getData();
                    // A missing body, missing data.data or empty common list counts as no rows.
                    // That shows the empty view if nothing is listed, and otherwise a nothing-more
                    // toast. page is unchanged and existing rows are kept, even for page 1.
                    if ((null == mData) || mData.data == null || CommonUtils.isListEmpty(mData.data.common)) {
                        if (CommonUtils.isListEmpty(videos)) {
                            mLoadingView.showEmpty();
                        } else {
                            mLoadingView.hide();
                            showMessage(getString(R.string.nothing_more), MessageType.TOAST_NORMAL);
                        }
                    } else {
                        // Page 1 replaces the rows and later pages append; page is updated only on
                        // this path.
                        if (page == 1) {
                            videos.clear();
                        }
                        videos.addAll(mData.data.common);
                        adapter.notifyDataSetChanged();
                        ClassFragment.this.page = page;//每次请求成功后更新当前页码
                        mLoadingView.hide();
                    }
                }

                @Override
                public void onFailure(ResponseBody body) {
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setLoadingMore(false);
                    // A failure while nothing is listed shows the error view with retry. Otherwise
                    // the rows stay and a timeout toast appears.
                    if (CommonUtils.isListEmpty(videos)) {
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
        mLoadingView.showLoading();
        // No login check is made here; only the network is tested before onRefresh.
        if (NetworkUtil.isNetworkConnected(getContext())) {
            onRefresh();
        } else {
            mLoadingView.showError();
        }
    }

    @Override
    public void onLoadMore() {
        // Has no login or network check. After page 2 has loaded, this requests page 3.
        loadPage(page + 1);
    }

    @Override
    public void onRefresh() {
        // Loading page 1 makes a successful refresh replace the list.
        loadPage(1);
    }
}
