/*
 * Lists popular works page by page in a RecyclerView inside a pull-to-refresh, load-more layout.
 * onCreate fires a cached request and a live request for page 1 together; both write into
 * discoverList, and currentPage decides which result stays. Pull-to-refresh resets currentPage to
 * 1 and reloads, load-more asks for currentPage, and each non-empty live page advances it. Rows
 * open DetailActivity through one shared click listener that reads the row's tag.
 */
package com.melberix.box.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melberix.android.common.arms.mvp.MessageType;
import com.melberix.box.R;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.http.WorkService;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.http.core.ResponseDataSubscriber;
import com.melberix.box.module.base.CmBaseFragment;
import com.melberix.box.module.works.DetailActivity;
import com.melberix.box.pojo.DiscoverData;
import com.melberix.box.utils.DensityUtils;
import com.melberix.box.utils.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WorksHotFragment extends CmBaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView containerRv;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout refreshLayout;
    WorkService workService;
    /**
     * Backing list of the adapter; it is only cleared and refilled, never replaced, so the adapter
     * built in initRecyclerView stays attached to it.
     */
    private List<DiscoverData> discoverList = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    /**
     * Next page to request from the live service; it starts at 1 and becomes 2 after the first
     * non-empty live page, and the cached loader reads it to tell whether live data has already
     * arrived.
     */
    private int currentPage = 1;
    /**
     * Shared by every row; the row's DiscoverData comes back from the tag set in convert, and a
     * view without a tag does nothing.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            VdsAgent.onClick(this, v);
            DiscoverData item;
            item = (DiscoverData) v.getTag();
            if (item != null) {
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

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
        // The list is filled only through the load callbacks, so on first creation it is empty and
        // both loads start here.
        if (discoverList.size() == 0) {
            currentPage = 1;
            // Both requests run side by side. If the cache answers first it fills page 1 and the
            // live reply then clears and replaces it, since currentPage is still 1; if the live
            // reply comes first, currentPage is already 2 and the cached reply is dropped.
            loadCachedWorks(currentPage);
            loadHotWorks(currentPage);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
    }

    private void initRecyclerView() {
        containerRv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<DiscoverData>(getContext(), R.layout.discover_item_v2, discoverList) {
            @Override
            protected void convert(ViewHolder holder, DiscoverData data, int position) {
                // Blank names get empty text so a recycled row does not keep the previous item's
                // name; an empty description hides its view instead.
                if (!TextUtils.isEmpty(data.getName())) {
                    holder.setText(R.id.name_tv, data.getName());
                } else {
                    holder.setText(R.id.name_tv, "");
                }
                String str_desc = data.getDescription();
                if (TextUtils.isEmpty(str_desc)) {
                    holder.getView(R.id.desc_tv).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.desc_tv).setVisibility(View.VISIBLE);
                    holder.setText(R.id.desc_tv, data.getDescription());
                }
                //设置发布时间
                if (data.getPublish_time() != 0) {
                    // Both times go through the same yyyy.MM.dd pattern in the default locale, so
                    // equal strings mean the work was published today and only HH:mm is shown,
                    // e.g. 09:30; otherwise the full day is shown, and a zero publish time shows a
                    // fixed placeholder.
                    Date date = new Date(System.currentTimeMillis());
                    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
                    String nowday = format.format(date);
                    // Seconds become milliseconds, e.g. 1500000000 becomes 1500000000000.
                    date = new Date(data.getPublish_time() * 1000);
                    format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
                    String createday = format.format(date);
                    if (nowday.equals(createday)) {
                        SimpleDateFormat hour = new SimpleDateFormat("HH:mm", Locale.getDefault());
                        holder.setText(R.id.pushTime_tv, hour.format(date));
                    } else {
                        holder.setText(R.id.pushTime_tv, createday);
                    }
                } else {
                    holder.setText(R.id.pushTime_tv, "未知");
                }

                String collect_times = String.valueOf(data.getCollection_times());
                if (TextUtils.isEmpty(collect_times)) {
                    collect_times = "0";
                }
                holder.setText(R.id.collect_count_tv, collect_times);
                holder.setText(R.id.praise_count_tv, data.getPraise_times() + "");
                // The tag carries the item to itemClickListener, which lets one listener serve
                // every row.
                holder.getView(R.id.work_rl).setTag(data);
                holder.setOnClickListener(R.id.work_rl, itemClickListener);

                if (!TextUtils.isEmpty(data.getPreview())) {
                    SimpleDraweeView preImage = holder.getView(R.id.pic_iv);
                    Uri url = UriUtil.parseUrl(data.getPreview());
                    // The request is resized to a 72dp square so the pipeline decodes only a small
                    // bitmap for the thumbnail.
                    int size = DensityUtils.dp2px(getContext(), 72);
                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(url)
                            .setResizeOptions(new ResizeOptions(size, size))
                            .build();

                    final PipelineDraweeControllerBuilder build = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setImageRequest(request);
                    DraweeController controller = build.build();
                    preImage.setController(controller);
                } else {
                    ((SimpleDraweeView) holder.getView(R.id.pic_iv)).setController(null);
                }
            }
        };
        containerRv.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void loadHotWorks(int page) {
        // Requests one live page of 15 entries, passing view_times and 5 as the remaining query
        // arguments.
        workService.getHotBoxGames(page, 15, "view_times", 5)
                .compose(new IOTransformer<>())
                .compose(bindToLifecycle())
                .subscribe(new ResponseDataSubscriber<List<DiscoverData>>() {
                    @Override
                    public void onSuccess(ResponseBody<List<DiscoverData>> body) {
                        // Both spinners are stopped first, so any reply ends whichever gesture
                        // started the request.
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoadingMore(false);
                        // Page 1 means a refresh or the first load, so old rows are dropped before
                        // the new ones are added; later pages append.
                        if (currentPage <= 1) {
                            discoverList.clear();
                        }
                        // An empty or missing page leaves currentPage unchanged, so the next
                        // load-more asks for the same page again, and a toast tells the user
                        // nothing more came.
                        if (body.getData() == null || body.getData().size() == 0) {
                            showMessage("没有更多了", MessageType.TOAST_NORMAL);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            return;
                        }
                        // Example: after a refresh the page 1 reply sets currentPage to 2, so the
                        // next onLoadMore requests page 2.
                        currentPage++;
                        discoverList.addAll(body.getData());
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(ResponseBody body) {
                        super.onFailure(body);
                        if (body != null && "600".equalsIgnoreCase(body.getCode())) {
                            if (discoverList.size() == 0) {
                            }
                        }
                        // A failure only stops the spinners; the list and currentPage stay as they
                        // were, so a retry requests the same page.
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoadingMore(false);
                    }
                });
    }

    //加载缓存数据
    private void loadCachedWorks(final int page) {

        // Same query as loadHotWorks against the cached source; it never changes currentPage, so a
        // later live reply still treats page 1 as not yet loaded.
        workService.getHotBoxGamesCache(page, 15, "view_times", 5)
                .compose(new IOTransformer<>())
                .compose(bindToLifecycle())
                .subscribe(new ResponseDataSubscriber<List<DiscoverData>>() {

                    @Override
                    public void onSuccess(ResponseBody<List<DiscoverData>> body) {
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoadingMore(false);
                        if (currentPage <= 1) {
                            synchronized (discoverList) {
                                discoverList.clear();
                            }
                        } else {
                            // Live data has already arrived; the cached page is not needed.
                            return;
                        }
                        // Cached rows are only applied while page 1 has not been loaded live, and
                        // they replace the list rather than append to it.
                        if (body.getData() == null || body.getData().size() < 0) {
                            return;
                        }
                        synchronized (discoverList) {
                            discoverList.addAll(body.getData());
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(ResponseBody body) {
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoadingMore(false);
                    }
                });
    }

    /**
     * canScrollVertically(-1) is false when the list cannot move further up, so this is true when
     * the first row is fully shown or the list is empty.
     */
    public boolean isAtTop() {
        return !containerRv.canScrollVertically(-1);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next successful reply clear the list before adding, instead of
        // appending.
        currentPage = 1;
        loadHotWorks(currentPage);
    }

    @Override
    public void onLoadMore() {
        // Requests the page after the last non-empty one, since the counter only grows in
        // onSuccess.
        loadHotWorks(currentPage);
    }

    /**
     * Entry point for callers outside the layout's gestures; it reloads like a pull but does not
     * set the spinner to refreshing itself.
     */
    public void refresh() {
        onRefresh();
    }
}
