/*
 * Shows a paged, swipe-refreshable list of works and opens DetailActivity for a tapped row.
 * onCreate sends a cached request and a network request for page 1. initList, run from
 * onViewCreated, builds an adapter over the works list, and both responses fill that list. The
 * page field is the shared state: a non-empty network result increments it, pull-to-refresh resets
 * it to 1, and load-more requests whatever value it holds. Each response handler turns off the
 * refresh and load-more indicators on both success and failure.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Registers itself as both the refresh listener and the load-more listener of the swipe layout in
 * initList.
 */
public class WorksLatestFragment extends CmBaseFragment implements com.aspsine.swipetoloadlayout.OnLoadMoreListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener {

    /**
     * Kept non-private because the generated WorksLatestFragment_ViewBinding assigns it directly.
     */
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout refreshLayout;

    /**
     * Bound to the swipe_target view; initList configures it and isAtTop queries it.
     */
    @BindView(R.id.swipe_target)
    RecyclerView containerRv;

    /**
     * Injected through setupComponent; it must be set before onCreate calls the two loaders.
     */
    WorkService workService;

    /**
     * Null until initList runs, so the response handlers check it before notifying.
     */
    private RecyclerView.Adapter adapter;
    /**
     * The one list shared by the adapter and both response handlers. The adapter reads this same
     * object, so it is changed in place and never replaced.
     */
    private List<DiscoverData> works = new ArrayList<>();
    /**
     * The next page to request. It starts at 1, and a value of 1 or less makes a response clear
     * the list before adding.
     */
    private int page = 1;


    /**
     * The base fragment inflates this layout; it must contain the swipeToLoadLayout and
     * swipe_target ids bound below.
     */
    @Override
    protected int contentViewId() {
        return R.layout.fragment_work;
    }
    /**
     * Runs the base setup, then injects this fragment's fields, including workService, from a
     * component built on appComponent.
     */
    @Override
    protected void setupComponent(CmAppComponent appComponent) {
        super.setupComponent(appComponent);
        createComponent(appComponent).inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads only when the list is empty. While page is still 1, each response replaces the
        // list. Once a network success moves page to 2, a cached response that lands later is
        // ignored.
        if (works.size() == 0) {
            page = 1;
            loadCached(page);
            loadLatest(page);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A new adapter is built over the same retained works list each time a view is created, so
        // rows loaded earlier show at once.
        super.onViewCreated(view, savedInstanceState);
        initList();
    }

    /**
     * Gives the RecyclerView a vertical linear layout and a CommonAdapter that renders each
     * DiscoverData into discover_item_v2, then registers the swipe listeners.
     */
    private void initList() {
        containerRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is handed the works list itself, so later clear and addAll calls reach the
        // screen only through notifyDataSetChanged.
        adapter = new CommonAdapter<DiscoverData>(getContext(), R.layout.discover_item_v2, works) {
            @Override
            protected void convert(ViewHolder holder, DiscoverData data, int position) {
                if (!TextUtils.isEmpty(data.getName())) {
                    holder.setText(R.id.name_tv, data.getName());
                } else {
                    holder.setText(R.id.name_tv, "");
                }
                String desc = data.getDescription();
                // An empty description hides the view. The visible branch restores it for a reused
                // row that was hidden before.
                if (TextUtils.isEmpty(desc)) {
                    holder.getView(R.id.desc_tv).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.desc_tv).setVisibility(View.VISIBLE);
                    holder.setText(R.id.desc_tv, data.getDescription());
                }
                // publish_time holds seconds. 0 shows a placeholder text instead of a time.
                if (data.getPublish_time() == 0) {
                    holder.setText(R.id.pushTime_tv, "未知");
                } else {
                    // Today and the publish day are both formatted as yyyy.MM.dd and compared as
                    // strings to detect a same-day item.
                    Date today = new Date(System.currentTimeMillis());
                    String now = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(today);
                    // Seconds become milliseconds, so 1500000000 becomes 1500000000000.
                    Date createDate = new Date(data.getPublish_time() * 1000);
                    String publishTime = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(createDate);
                    // A same-day item shows only HH:mm, for example 14:05; any other day shows the
                    // full yyyy.MM.dd string.
                    if (now.equals(publishTime)) {
                        publishTime = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(createDate);
                        holder.setText(R.id.pushTime_tv, publishTime);
                    } else {
                        holder.setText(R.id.pushTime_tv, publishTime);
                    }
                }
                // Collection and praise counts are shown as plain decimal text.
                String collect_count = String.valueOf(data.getCollection_times());
                if (TextUtils.isEmpty(collect_count)) {
                    collect_count = "0";
                }
                holder.setText(R.id.collect_count_tv, collect_count);
                holder.setText(R.id.praise_count_tv, data.getPraise_times() + "");
                // The item is stored as the row tag, so one shared itemClickListener can tell
                // which work was tapped.
                holder.getView(R.id.work_rl).setTag(data);
                holder.setOnClickListener(R.id.work_rl, itemClickListener);

                // The preview is requested as a 72dp square converted to pixels, so the image is
                // decoded at that reduced size, and animated images play automatically. With no
                // preview, the controller is cleared so a recycled row does not keep another
                // item's image.
                if (!TextUtils.isEmpty(data.getPreview())) {
                    SimpleDraweeView preImage = holder.getView(R.id.pic_iv);
                    Uri uri = UriUtil.parseUrl(data.getPreview());
                    int w = DensityUtils.dp2px(WorksLatestFragment.this.getContext(), 72);
                    ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                            .setResizeOptions(new ResizeOptions(w, w)).build();
                    DraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setImageRequest(imageRequest)
                            .build();
                    preImage.setController(controller);
                } else {
                    ((SimpleDraweeView) holder.getView(R.id.pic_iv)).setController(null);
                }
            }
        };

        containerRv.setAdapter(adapter);
        // The listeners are registered only here, after the adapter exists, so a refresh or
        // load-more cannot start before the list is ready.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * Requests a page from the network with the fixed arguments 15, "update_time" and 5. The
     * subscription goes through IOTransformer and is tied to the fragment lifecycle by
     * bindToLifecycle.
     */
    private void loadLatest(int page) {
        workService.getLatestBoxGames(page, 15, "update_time", 5)
                .compose(new IOTransformer<>())
                .compose(bindToLifecycle())
                .subscribe(new ResponseDataSubscriber<List<DiscoverData>>() {
                    @Override
                    public void onSuccess(ResponseBody<List<DiscoverData>> body) {
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoadingMore(false);
                        // Reads the field, not the parameter, so after a refresh has reset page to
                        // 1 the old rows are cleared before the new ones are added.
                        if (WorksLatestFragment.this.page <= 1) {
                            works.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // Only a non-empty result advances page. For example, page 1 returns rows
                        // and page becomes 2; if page 2 then returns nothing, a fixed toast
                        // appears and page stays 2, so the next load-more asks for page 2 again.
                        if (null != body.getData() && body.getData().size() != 0) {
                            WorksLatestFragment.this.page++;
                            works.addAll(body.getData());
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            WorksLatestFragment.this.showMessage("没有更多了", MessageType.TOAST_NORMAL);
                        }
                    }

                    @Override
                    public void onFailure(ResponseBody body) {
                        super.onFailure(body);
                        if (body != null && "600".equalsIgnoreCase(body.getCode()) && works.size() == 0) {
                        }
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoadingMore(false);
                    }
                });
    }

    /**
     * Sends the same request as loadLatest through the cache endpoint. Its result is used only
     * while page is 1 or less, and it never changes page.
     */
    private void loadCached(int page) {
        workService.getLatestBoxGamesCache(page, 15, "update_time", 5)
                .compose(new IOTransformer<>())
                .compose(bindToLifecycle())
                .subscribe(new ResponseDataSubscriber<List<DiscoverData>>() {
                    @Override
                    public void onSuccess(ResponseBody<List<DiscoverData>> body) {
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoadingMore(false);
                        // Example: the cached response arrives first while page is 1, so the list
                        // is cleared and filled with cached rows; the network response then clears
                        // it again, adds its rows and moves page to 2.
                        if (WorksLatestFragment.this.page <= 1) {
                            synchronized (works) {
                                works.clear();
                            }
                        }
                        // Non-null cached data is added only while page is still 1 or less.
                        if (WorksLatestFragment.this.page <= 1 && null != body.getData() && body.getData().size() >= 0) {
                            synchronized (works) {
                                works.addAll(body.getData());
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    // Unlike loadLatest's handler, this one does not call the base onFailure; it
                    // only stops the indicators.
                    @Override
                    public void onFailure(ResponseBody body) {
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoadingMore(false);
                    }
                });
    }

    /**
     * One listener shared by all rows. It reads the DiscoverData that convert put in the row tag
     * and opens DetailActivity with that item's id under the extra key "id".
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            DiscoverData data = (DiscoverData) view.getTag();
            if (data != null) {
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("id", data.getId());
                startActivity(intent);
            }
        }
    };

    /**
     * Returns true when the list cannot scroll further up, that is, when its first row is fully
     * shown; direction -1 checks upward scrolling.
     */
    public boolean isAtTop() {
        return !containerRv.canScrollVertically(-1);
    }

    // Pull to refresh: start again from the first page.
    @Override
    public void onRefresh() {
        // With page back at 1, the next success clears the list before adding the first page
        // again.
        page = 1;
        loadLatest(page);
    }

    // Load more: fetch the next page.
    @Override
    public void onLoadMore() {
        // Page already points one past the last loaded page; for example, after two non-empty
        // pages it is 3.
        loadLatest(page);
    }
}
