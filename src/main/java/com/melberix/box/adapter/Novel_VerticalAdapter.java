/*
 * Shows a vertical list of novel entries, each with a cover image, author, name and synopsis, and
 * opens a wiki content screen when a row is tapped. RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which forward to inflateHolder and bindItem. bindItem reads the element at the
 * same position from each parallel list and hands them all to NovelViewHolder.bind. The id,
 * collect flag and type are never displayed; they only travel with the click to the next screen.
 */
package com.melberix.box.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melberix.box.R;
import com.melberix.box.module.wiki.Wiki_ContenActivity;
import com.melberix.box.utils.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

public class Novel_VerticalAdapter extends RecyclerView.Adapter {
    /**
     * Parallel lists: index i of each list describes the same row, so they must be kept in step
     * when items are added or removed. The row count comes from this list alone, so a shorter list
     * elsewhere throws IndexOutOfBoundsException during binding.
     */
    ArrayList<String> imageUrls; //图片
    ArrayList<String> names; // 名字
    ArrayList<String> authors; // 作者
    ArrayList<String> contents; // 简介
    ArrayList<String> ids; // id 会传到下一个界面
    ArrayList<String> collectFlags; // 用来判断是否收藏
    /**
     * One value shared by every row, unlike the per-row lists above.
     */
    int type; // 类型, 会传到下一个界面
    /**
     * Used only to start the content activity when a row is tapped, so it must be able to start
     * activities.
     */
    Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateHolder is the only place this adapter creates holders.
        bindItem((NovelViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    public void bindItem(NovelViewHolder holder, int position) {
        holder.bind(imageUrls.get(position), authors.get(position),
                names.get(position), contents.get(position), ids.get(position),
                collectFlags.get(position), type);
    }

    public NovelViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; parent is still
        // passed so the layout's own layout params are applied.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.wiki_novel_verticalcontent, parent, false);
        NovelViewHolder holder = new NovelViewHolder(root);
        return holder;
    }

    class NovelViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView cover;
        private TextView authorView;
        private TextView nameView;
        private TextView contentView;
        private LinearLayout allLayout;

        public NovelViewHolder(View itemView) {
            super(itemView);
            cover = (SimpleDraweeView) itemView.findViewById(R.id.sv_Novel);
            authorView = (TextView) itemView.findViewById(R.id.tv_novel_author);
            nameView = (TextView) itemView.findViewById(R.id.tv_novel_name);
            contentView = (TextView) itemView.findViewById(R.id.tv_novel_content);
            allLayout = (LinearLayout) itemView.findViewById(R.id.ll_all);
        }

        public void bind(
                String imhUrl,
                final String author,
                final String name,
                final String content,
                final String id,
                final String isCollect,
                final int type) {
            // Each bind installs a new Fresco controller, replacing whatever image a recycled
            // holder showed before.
            final Uri uri = UriUtil.parseUrl(imhUrl);
            Log.e("..", imhUrl);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();

            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setAutoPlayAnimations(true).build();

            cover.setController(controller);
            authorView.setText(author);
            nameView.setText(name);
            contentView.setText(content);

            // A new listener is set on every bind, so a recycled row always opens the entry it
            // currently shows; the final parameters are captured by the listener.
            allLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    VdsAgent.onClick(this, v);
                    // The extras use the keys id, type and isCollect, so renaming a key here
                    // changes what the receiving screen gets.
                    Intent it = new Intent(context, Wiki_ContenActivity.class);
                    it.putExtra("id", id);
                    it.putExtra("type", type);
                    it.putExtra("isCollect", isCollect);
                    context.startActivity(it);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }
}
