/*
 * Binds NovelItemData search results to the wiki_search_item layout through CommonAdapter, which
 * calls convert for each row. convert fills the title, the author, a slash-joined info line, the
 * introduction, the latest section and the update time, and loads an 84×137 dp cover. It then puts
 * the item in the container's tag. A shared click listener reads that tag and opens
 * Wiki_ContenActivity with the item id and the type given to the constructor.
 */
package com.melberix.box.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.melberix.box.R;
import com.melberix.box.module.wiki.Wiki_ContenActivity;
import com.melberix.box.pojo.NovelItemData;
import com.melberix.box.utils.DateFormatter;
import com.melberix.box.utils.DensityUtils;
import com.melberix.box.utils.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class NovelSearchAdapter extends CommonAdapter<NovelItemData> {


    /**
     * The same value is passed on as the "type" extra of every opened page, so one adapter
     * instance serves a single kind of result.
     */
    private int type;
    public NovelSearchAdapter(Context context, List<NovelItemData> datas, int type) {
        super(context, R.layout.wiki_search_item, datas);
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder viewHolder, NovelItemData data, int i) {
        viewHolder.setText(R.id.name_tv, data.getTitle());
        // An empty or null nickname is shown as "佚名" (anonymous).
        viewHolder.setText(R.id.author_tv, TextUtils.isEmpty(data.getNickname()) ? "佚名" : data.getNickname());
        StringBuffer infoBuffer = new StringBuffer();
        // The line starts with a slash, so a novel still running with 120 views reads "/<type
        // name>/连载中/120". A novel without a latest section is labelled "已完结" (finished) instead.
        infoBuffer.append("/").append(data.getFanfic_type_name()).append("/").append(data.getLastUpdateSection() == null ? "已完结" : "连载中").append("/").append(data.getView_times());
        viewHolder.setText(R.id.info_tv, infoBuffer.toString());
        viewHolder.setText(R.id.desc_tv, data.getIntroduction());
        // The null check mirrors the status above: with no latest section, the label is cleared so
        // a recycled row does not keep old text.
        if (data.getLastUpdateSection() != null) {
            viewHolder.setText(R.id.last_update_tv, "最新更新：" + data.getLastUpdateSection().getName());
        } else {
            viewHolder.setText(R.id.last_update_tv, "");
        }
        // update_time is in seconds; multiplying by the long 1000L keeps the product in long
        // arithmetic before it is converted to milliseconds.
        viewHolder.setText(R.id.update_time_tv, DateFormatter.formatUpdateTime(data.getUpdate_time() * 1000L));

        SimpleDraweeView preImage = viewHolder.getView(R.id.cover_iv);
        // Converts 137 dp high and 84 dp wide to pixels, so the cover is decoded close to the size
        // it is shown at.
        int height = DensityUtils.dp2px(preImage.getContext(), 137);
        int width = DensityUtils.dp2px(preImage.getContext(), 84);
        Uri uri = UriUtil.parseUrl(data.getCover_pic());
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        DraweeController controller = ((PipelineDraweeControllerBuilder)((PipelineDraweeControllerBuilder)Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true))
                .setImageRequest(request))
                .build();
        preImage.setController(controller);

        // Tag and listener are set on every bind, so the shared listener always receives the item
        // this row currently shows.
        viewHolder.setTag(R.id.container,data);
        viewHolder.setOnClickListener(R.id.container,itemClickListener);
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            VdsAgent.onClick(this, v);
            Context context = v.getContext();
            NovelItemData data = (NovelItemData) v.getTag();
            Intent intent = new Intent(context, Wiki_ContenActivity.class);
            // The id is sent as a String, built by concatenating it with an empty string.
            intent.putExtra("id", "" + data.getId());
            //绑定数据种类标识符，向新页面传递请求数据用
            intent.putExtra("type", type);
            // "isCollect" is passed as the String "false", not as a boolean.
            intent.putExtra("isCollect", "false");
            context.startActivity(intent);
            NBSEventTraceEngine.onClickEventExit();
        }
    };
}
