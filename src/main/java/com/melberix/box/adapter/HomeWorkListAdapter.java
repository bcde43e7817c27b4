/*
 * Shows discover items in a RecyclerView, one discover_item_v2 row per DiscoverData in the base
 * adapter's list. onCreateViewHolder inflates a row and binds its views through ItemViewHolder.
 * When onItemClickListener is already set, it also forwards whole-row clicks with the current
 * position. onBindViewHolder calls the base first and then bindItem, which fills name, author,
 * publish time, clamped counts, badges and the preview image, and tags the work_rl area with its
 * item. A single shared listener reads that tag: an item with publish time 0 gets a warning toast,
 * any other opens DetailActivity with its id, so setContext must be called before any click.
 */
package com.melberix.box.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melberix.android.common.utils.Toasts;
import com.melberix.box.BaseApplication;
import com.melberix.box.R;
import com.melberix.box.module.works.DetailActivity;
import com.melberix.box.pojo.DiscoverData;
import com.melberix.box.utils.DensityUtils;
import com.melberix.box.utils.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 首页作品展示适配器
 */
public class HomeWorkListAdapter extends BaseRecyclerViewAdapter<DiscoverData> {

    /**
     * Used by the click listener for the toast and the intent; it stays null until setContext is
     * called.
     */
    private Context context;

    /**
     * One instance serves every row and learns which item was clicked only from the view tag set
     * in bindItem, so recycled rows always report the item they currently show.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            VdsAgent.onClick(this, v);
            DiscoverData itemData = (DiscoverData) v.getTag();
            if (itemData != null) {
                if (itemData.getPublish_time() == 0) {
                    Toasts.shortWarn(context, "该作品未发布！");
                } else {
                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("id", itemData.getId());
                    // context is declared as Context, so for any non-null value this check is
                    // false and the start goes through VdsAgent.startActivity.
                    if (!(context instanceof Context)) {
                        context.startActivity(intent);
                    } else {
                        VdsAgent.startActivity(context, intent);
                    }
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    public HomeWorkListAdapter() {
        super(null);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflateView(parent, R.layout.discover_item_v2);
        RecyclerView.ViewHolder holder = new ItemViewHolder(view);
        // This is bound once per holder, not per bind, so a listener set after a holder is created
        // never reaches that holder's row view.
        bindItemClick(holder);
        return holder;
    }

    /**
     * 绑定item点击事件
     */
    private void bindItemClick(final RecyclerView.ViewHolder holder) {
        if (onItemClickListener != null) holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                VdsAgent.onClick(this, v);
                // getLayoutPosition is read at click time, so the position matches the row's
                // current item after recycling or moves.
                onItemClickListener.onItemClick(v, holder.getLayoutPosition());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof ItemViewHolder) {
            bindItem((ItemViewHolder) holder, position);
        }
    }

    /**
     * 为ViewHolder数据填充与绑定数据
     */
    private void bindItem(ItemViewHolder holder, int position) {
        // position must be a valid index into dataList, which the base adapter owns.
        DiscoverData data = dataList.get(position);
        // A null or empty name sets empty text, so a recycled row does not keep the previous
        // item's name.
        if (!TextUtils.isEmpty(data.getName())) {
            holder.name_tv.setText(data.getName());
        } else {
            holder.name_tv.setText("");
        }

        String author = data.getNickname();

        // A null or empty nickname shows 未知.
        if (TextUtils.isEmpty(author)) {
            holder.author_tv.setText("未知");
        } else {
            holder.author_tv.setText(author.equals("") ? "未知" : data.getNickname());
        }
        // publish_time is in seconds, and times 1000 it is milliseconds. For example,
        // 1500000000 becomes 1500000000000.
        if (data.getPublish_time() != 0) {
            // Both dates are formatted as yyyy.MM.dd in the default locale and time zone. A match
            // means the item was published today and only HH:mm is shown; otherwise the date
            // string is shown.
            Date date = new Date(System.currentTimeMillis());
            String dateStr = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(date);//获取当前时间
//             日期比较判断
            Date compareDate = new Date(data.getPublish_time() * 1000);
            String compareDateSrt = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(compareDate);
            holder.pushTime_tv.setText(dateStr.equals(compareDateSrt) ?
                    new SimpleDateFormat("HH:mm", Locale.getDefault()).format(compareDate) : compareDateSrt);
        } else {
            holder.pushTime_tv.setText("未知");
        }

        long collectCount = data.getCollection_times();
        // Counts above 999999 show 999999+ and negatives show 0; for example, 1200000 gives
        // 999999+, -3 gives 0 and 42 gives 42.
        holder.collect_count_tv.setText((collectCount > 999999 ? "999999+" : (collectCount < 0 ? 0 : collectCount)) + "");
        long praise_count = data.getPraise_times();
        holder.praise_count_tv.setText((praise_count > 999999 ? "999999+" : (praise_count < 0 ? 0 : praise_count)) + "");

        // GONE removes the badge from layout, so a recycled row loses any badges the new item
        // lacks.
        holder.hotTV.setVisibility(data.isIs_hot() ? View.VISIBLE : View.GONE);
        holder.recommendTV.setVisibility(data.isIs_recommend() ? View.VISIBLE : View.GONE);

        // Tag and listener are set on every bind, so the shared listener sees this row's current
        // item.
        holder.work_rl.setTag(data);
        holder.work_rl.setOnClickListener(itemClickListener);

        if (!TextUtils.isEmpty(data.getPreview())) {
            SimpleDraweeView preImage = holder.pic_iv;
            Uri uri = UriUtil.parseUrl(data.getPreview());
            // The request asks for the preview resized to a square of 72 dp converted to pixels,
            // and animated images start playing on their own.
            int dimen = DensityUtils.dp2px(BaseApplication.getInstance().getApplication(), 72.0F);
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(dimen, dimen))
                    .build();
            DraweeController controller =
                    Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setImageRequest(imageRequest)
                            .build();
            preImage.setController(controller);
        } else {
            // Clearing the controller keeps a recycled row from showing the previous item's
            // preview.
            holder.pic_iv.setController(null);
        }
    }

    /**
     * 作品列表项
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * These fields are filled by ButterKnife.bind in the constructor and cleared by the
         * binding's unbind.
         */
        @BindView(R.id.name_tv)
        TextView name_tv;
        @BindView(R.id.author_tv)
        TextView author_tv;
        @BindView(R.id.pushTime_tv)
        TextView pushTime_tv;
        @BindView(R.id.collect_count_tv)
        TextView collect_count_tv;
        @BindView(R.id.praise_count_tv)
        TextView praise_count_tv;
        @BindView(R.id.work_rl)
        RelativeLayout work_rl;
        @BindView(R.id.pic_iv)
        SimpleDraweeView pic_iv;
        @BindView(R.id.recommendTV)
        TextView recommendTV;
        @BindView(R.id.hotTV)
        TextView hotTV;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
