/*
 * Shows a paged, swipe-to-load list of DiscoverData items and opens a detail screen when a row is
 * tapped. onCreate reads the "id" and "activityTitle" extras, builds the adapter over
 * discoverList, then requests page 1 through loadData. onDataLoaded and onLoadError take the
 * results, update the list, the page counter and the tips view, and stop the load-more spinner.
 * Pulling to load more calls loadData again with the current page counter and the same userId.
 */
package com.melberix.box.module.base;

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
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melberix.android.common.arms.mvp.MessageType;
import com.melberix.box.R;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.http.WorkService;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.module.works.DetailActivity;
import com.melberix.box.pojo.DiscoverData;
import com.melberix.box.utils.DensityUtils;
import com.melberix.box.utils.UriUtil;
import com.melberix.box.view.TipsView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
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

public class RecycleViewBaseActivity extends CmBaseActivity implements OnLoadMoreListener {
    @BindView(R.id.swipeToLoadLayout)
    public SwipeToLoadLayout swipeLayout;
    @BindView(R.id.swipe_target)
    public RecyclerView mRecycleView;
    @BindView(R.id.tips_view)
    public TipsView mTipsView;
    public WorkService workService;
    /**
     * Next page to request; starts at 1 and is advanced only in onDataLoaded after a non-empty
     * response, so a failed or empty load asks for the same page again.
     */
    private int page = 1;
    /**
     * The adapter is built over this same list instance, so it must be changed in place (clear,
     * addAll) and never reassigned, or the adapter would keep showing the old list.
     */
    private List<DiscoverData> discoverList = new ArrayList<>();
    /**
     * Stays empty if the activity was started without extras; otherwise it takes the "id" extra,
     * which may be null if that key is absent.
     */
    private String userId = "";
    private RecyclerView.Adapter adapter;
    /**
     * One listener is shared by every row; each row's DiscoverData travels in the clicked view's
     * tag, set in convert.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            VdsAgent.onClick(this, v);
            DiscoverData work = (DiscoverData) v.getTag();
            // A view without a tag is ignored, so only bound rows start DetailActivity.
            if (work != null) {
                Intent intent = new Intent(RecycleViewBaseActivity.this, DetailActivity.class);
                intent.putExtra("id", work.getId());
                startActivity(intent);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };
    @Override
    protected void setupComponent(CmAppComponent appComponent) {
        super.setupComponent(appComponent);
        createComponent(appComponent).inject(this);
    }

    @Override
    protected int contentViewId() {
        return R.layout.my_work_list;
    }

    @Override
    protected int actionBarId() {
        return R.layout.base_action_bar;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title and user id come from the starting Intent; without extras the default title
        // and an empty userId are kept.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userId = bundle.getString("id");
            setTitle(bundle.getString("activityTitle"));
        }

        setupRecyclerView();

        // Runs after setupRecyclerView so that results reaching onDataLoaded find the adapter and
        // load-more listener already in place.
        loadData(1, userId);
    }

    private void setupRecyclerView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<DiscoverData>(getContext(), R.layout.discover_item_v2, discoverList) {
            @Override
            protected void convert(ViewHolder holder, final DiscoverData discoverData, int position) {
                // Rows are recycled, so an empty name must be written as "" or the previous row's
                // name would stay visible.
                if (!TextUtils.isEmpty(discoverData.getName())) {
                    holder.setText(R.id.name_tv, discoverData.getName());
                } else {
                    holder.setText(R.id.name_tv, "");
                }

                String desc = discoverData.getDescription();
                if (TextUtils.isEmpty(desc)) {
                    holder.getView(R.id.desc_tv).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.desc_tv).setVisibility(View.VISIBLE);
                    holder.setText(R.id.desc_tv, discoverData.getDescription());
                }

                // A zero publish time shows "未知".
                if (discoverData.getPublish_time() == 0)
                    holder.setText(R.id.pushTime_tv, "未知");
                else {
                    // Today and the publish time are both formatted as yyyy.MM.dd and compared as
                    // strings, which decides whether a time of day or a date is shown.
                    Date curDate = new Date(System.currentTimeMillis());
                    String curDstr = new SimpleDateFormat("yyyy.MM.dd",
                            Locale.getDefault()).format(curDate);
                    // Seconds become milliseconds. For example, 1500000000 becomes 1500000000000.
                    Date date = new Date(discoverData.getPublish_time() * 1000);
                    String createDstr = new SimpleDateFormat("yyyy.MM.dd",
                            Locale.getDefault()).format(date);
                    // A work published at 09:30 today shows "09:30"; one from an earlier day shows
                    // only its yyyy.MM.dd date.
                    if (curDstr.equals(createDstr)) {
                        holder.setText(R.id.pushTime_tv, new SimpleDateFormat("HH:mm",
                                Locale.getDefault()).format(date));
                    } else
                        holder.setText(R.id.pushTime_tv, createDstr);
                }
                String collect_times = String.valueOf(discoverData.getCollection_times());
                if (TextUtils.isEmpty(collect_times))
                    collect_times = "0";
                holder.setText(R.id.collect_count_tv, collect_times);
                holder.setText(R.id.praise_count_tv, "" + discoverData.getPraise_times());

                // The tag ties this row's view to its item for itemClickListener.
                holder.getView(R.id.work_rl).setTag(discoverData);
                holder.setOnClickListener(R.id.work_rl, itemClickListener);

                if (!TextUtils.isEmpty(discoverData.getPreview())) {
                    SimpleDraweeView preImage = (SimpleDraweeView) holder.getView(R.id.pic_iv);
                    //设置图片
                    Uri uri = UriUtil.parseUrl(discoverData.getPreview());
                    // The image is decoded at a 72dp square in pixels, so a large preview is not
                    // decoded at full size.
                    int sizeImg = DensityUtils.dp2px(getContext(), 72.0F);
                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                            .setResizeOptions(new ResizeOptions(sizeImg, sizeImg))//调整裁剪比例
                            .build();
                    //设置图片控制器
                    DraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setImageRequest(request)
                            .build();
                    preImage.setController(controller);
                } else {
                    ((SimpleDraweeView) holder.getView(R.id.pic_iv)).setImageURI((Uri) null);
                }
            }
        };
        mRecycleView.setAdapter(adapter);
        swipeLayout.setOnLoadMoreListener(this);
    }

    public void loadData(int page, String userId) {
    }

    /**
     * The spinner stops first, so it ends on every path, including the early returns.
     */
    public void onDataLoaded(ResponseBody<List<DiscoverData>> data) {
        swipeLayout.setLoadingMore(false);
        // On the first page the old list is dropped; an empty first page hides the list and shows
        // the no-content tip instead.
        if (page <= 1) {
            discoverList.clear();
            if (data.getData() == null || data.getData().size() == 0) {
                swipeLayout.setVisibility(View.GONE);
                mTipsView.setVisibility(View.VISIBLE);
                mTipsView.setMessage(getResources().getString(R.string.no_content));
                return;
            }
        }

        // On a later page, an empty result only shows a toast and keeps the existing rows and the
        // page number.
        if (data.getData() == null || data.getData().size() == 0) {
            showMessage("没有更多了", MessageType.TOAST_NORMAL);
            return;
        }
        // For example, after page 1 returns items, page becomes 2, and the next onLoadMore
        // requests page 2.
        page++;
        discoverList.addAll(data.getData());
        mTipsView.setVisibility(View.GONE);
        swipeLayout.setVisibility(View.VISIBLE);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void onLoadError(ResponseBody<List<DiscoverData>> errorInfo) {
        // Code "600" with nothing loaded yet shows the network-error text; any other non-null
        // error shows "code:description", even over rows already loaded.
        if (errorInfo != null
                && "600".equalsIgnoreCase(errorInfo.getCode())
                && discoverList.size() == 0) {
            mTipsView.setVisibility(View.VISIBLE);
            mTipsView.setMessage(getResources().getString(R.string.network_error));
        } else if (errorInfo != null) {
            mTipsView.setVisibility(View.VISIBLE);
            mTipsView.setMessage(errorInfo.getCode() + ":" + errorInfo.getDescription());
        }
        // Runs for a null errorInfo too, so the spinner always stops even when no tip is shown.
        swipeLayout.setLoadingMore(false);
    }

    @Override
    public void onLoadMore() {
        // Uses the page field, which onDataLoaded has already moved past the last page that
        // returned items.
        loadData(page, userId);
    }
}
