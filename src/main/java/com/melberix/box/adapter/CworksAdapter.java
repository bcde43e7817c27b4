/*
 * Binds DiscoverData works into discover_item_v2 cards with a title, an author, view, collect and
 * praise counts, hot and recommend badges, and a preview image. One click listener is shared by
 * every card. convert stores the row's DiscoverData as the card's tag, and the listener reads it
 * back to choose between a warning toast and opening DetailActivity.
 */
package com.melberix.box.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.melberix.android.common.utils.Toasts;
import com.melberix.box.R;
import com.melberix.box.module.works.DetailActivity;
import com.melberix.box.pojo.DiscoverData;
import com.melberix.box.utils.CommonUtils;
import com.melberix.box.utils.DensityUtils;
import com.melberix.box.utils.ImageLoaderHelper;
import com.melberix.box.utils.ResourceUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CworksAdapter extends CommonAdapter<DiscoverData> {
    public CworksAdapter(Context context, List<DiscoverData> datas) {
        super(context, R.layout.discover_item_v2, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final DiscoverData data, int position) {
        if (data == null) return;
        String author_str = data.getNickname();
        String title_str = data.getName();
        String anonymous = ResourceUtil.getStringResource(R.string.anonymous);
        // An empty or null title, and likewise an empty or null author, falls back to the
        // anonymous string resource.
        title_str = TextUtils.isEmpty(title_str) ? anonymous : title_str;
        holder.setText(R.id.name_tv, title_str);
        holder.setText(R.id.author_tv, TextUtils.isEmpty(author_str) ? anonymous : author_str);
        holder.setText(R.id.browse_count_tv, CommonUtils.formatCount(data.getView_times()));
        holder.setText(R.id.collect_count_tv, CommonUtils.formatCount(data.getCollection_times()));
        holder.setText(R.id.praise_count_tv, CommonUtils.formatCount(data.getPraise_times()));
        holder.getView(R.id.hotTV).setVisibility(data.isIs_hot() ? View.VISIBLE : View.GONE);
        holder.getView(R.id.recommendTV).setVisibility(data.isIs_recommend() ? View.VISIBLE : View.GONE);
        // The tag is rewritten on every bind, so a recycled card carries the data of the row it
        // now shows, and that is what the shared listener acts on.
        holder.getView(R.id.work_rl).setTag(data);
        holder.getView(R.id.work_rl).setOnClickListener(clickListener);

        // The preview is requested at a 72dp square, converted to pixels.
        int size = DensityUtils.dp2px(mContext, 72.0F);
        ImageLoaderHelper.loadDefaultImageResized((SimpleDraweeView) holder.getView(R.id.pic_iv), data.getPreview(), size, size);
    }


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            VdsAgent.onClick(this, v);
            DiscoverData data = (DiscoverData) v.getTag();
            if (data != null) {
                // A publish time of 0 marks an unpublished work, which only shows a warning here.
                // Published works open DetailActivity with their id under "box_id".
                if (data.getPublish_time() == 0) {
                    Toasts.shortWarn(mContext, mContext.getString(R.string.works_unpublish));
                } else {
                    Intent intent = new Intent(mContext, DetailActivity.class);
                    intent.putExtra("box_id", data.getId());
                    Context context = mContext;
                    if (!(context instanceof Context)) {
                        context.startActivity(intent);
                    } else {
                        VdsAgent.startActivity(context, intent);
                    }
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };
}
