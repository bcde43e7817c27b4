/*
 * Shows community posts in a RecyclerView from ten parallel lists, where the same index in every
 * list describes one post. onCreateViewHolder inflates a row and wraps it in
 * CommunityItemViewHolder. onBindViewHolder pulls index i from each list and passes the values to
 * the holder's bind, which fills the texts, shows or hides the three badge icons and loads a 32 dp
 * avatar. Tapping a row opens CommunityContentActivity for a result, passing the post id from the
 * ids list and, when a return type was given, extra routing values.
 */
package com.melberix.box.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melberix.box.R;
import com.melberix.box.module.community.CommunityContentActivity;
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

import java.util.ArrayList;

//填充数据到item里面
@Deprecated
public class Commuity_Item extends RecyclerView.Adapter {
    /**
     * Parallel lists: entry i of each list belongs to the same post, so every list needs at least
     * as many entries as pubs, which sets the row count.
     */
    ArrayList<String> contents = new ArrayList<String>();
    ArrayList<String> authors = new ArrayList<String>();
    ArrayList<String> times = new ArrayList<String>();
    ArrayList<String> imgUrls = new ArrayList<String>();
    ArrayList<String> replyCounts = new ArrayList<String>();
    ArrayList<String> replyTimes = new ArrayList<String>();
    ArrayList<Boolean> officials = new ArrayList<Boolean>();
    ArrayList<Boolean> tops = new ArrayList<Boolean>();
    ArrayList<Boolean> pubs = new ArrayList<Boolean>();
    ArrayList<String> ids = new ArrayList<String>();
    /**
     * When non-null, this is passed on to the opened page as "type", together with isMain set to
     * false.
     */
    String returnType;
    Activity activity;
    int unusedCounter = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,final int i) {
        // The cast holds because onCreateViewHolder only ever creates CommunityItemViewHolder
        // instances.
        bindItem((CommunityItemViewHolder) viewHolder, i);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup, i);
    }
    public Commuity_Item(Activity context, ArrayList<String> content, ArrayList<String> author, ArrayList<String> time, ArrayList<String> imgUrl,  ArrayList<String> reply_count, ArrayList<String> reply_time, ArrayList<Boolean> official, ArrayList<Boolean> top, ArrayList<Boolean> pub,ArrayList<String> id,String returntype){
        // The caller's list objects are kept as they are, not copied, so the caller must keep all
        // of them the same length.
        this.activity = context;
        this.authors = author;
        this.contents = content;
        this.times = time;
        this.imgUrls = imgUrl;
        this.replyCounts = reply_count;
        this.replyTimes = reply_time;
        this.officials = official;
        this.tops = top;
        this.pubs = pub;
        this.ids = id;
        this.returnType = returntype;
    }

    @Override
    public int getItemCount() {
        // The row count comes from pubs alone, so any other list that is shorter makes bindItem
        // throw IndexOutOfBoundsException.
        return pubs.size();
    }
    public void bindItem(CommunityItemViewHolder viewHolder, final int i){
        // Reads index i from all nine display lists in a fixed order that must match the parameter
        // order of bind.
        viewHolder.bind(
                contents.get(i),
                authors.get(i),
                times.get(i),
                imgUrls.get(i),
                replyCounts.get(i),
                replyTimes.get(i),
                officials.get(i),
                tops.get(i),
                pubs.get(i)
        );

        // A new listener replaces the old one on every bind, so a recycled row always opens the
        // post it currently shows, using the position captured here.
        viewHolder.getContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(activity, CommunityContentActivity.class);
                intent.putExtra("id", ids.get(i));
                if (returnType != null) {
                    intent.putExtra("type", returnType);
                    intent.putExtra("isMain", false);
                }
                // Started for a result with request code 1000, so the hosting activity's
                // onActivityResult receives the outcome.
                activity.startActivityForResult(intent, 1000);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public CommunityItemViewHolder createItemHolder(ViewGroup viewGroup, int i){
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params are resolved.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.community_item,viewGroup,false);
        return new CommunityItemViewHolder(view);
    }
    class CommunityItemViewHolder extends RecyclerView.ViewHolder{
        private TextView authorView;
        private TextView timeView;
        private TextView contentView;
        private TextView replyCountView;
        private TextView replyTimeView;
        private ImageView officialIcon,goodIcon,topIcon;
        private SimpleDraweeView avatarView;
        private View rootView;
        public CommunityItemViewHolder(View itemView) {
            super(itemView);

            authorView = (TextView) itemView.findViewById(R.id.tv_author);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            replyCountView = (TextView) itemView.findViewById(R.id.tv_reply_count);
            replyTimeView = (TextView) itemView.findViewById(R.id.tv_reply_time);
            officialIcon = (ImageView) itemView.findViewById(R.id.iv_official);
            goodIcon = (ImageView) itemView.findViewById(R.id.iv_good);
            topIcon = (ImageView) itemView.findViewById(R.id.iv_top);
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.sv_author);

            rootView = itemView;
        }
        public void bind(String content, String author, String time, String imgUrl, String reply_count, String reply_time, Boolean official, Boolean top, Boolean pub){
            authorView.setText(author);
            timeView.setText(time);
            contentView.setText(content);
            contentView.requestLayout();
            replyCountView.setText(reply_count);
            replyTimeView.setText(reply_time);

            // Comparing a Boolean with false unboxes it, so every official, top and pub entry must
            // be non-null or this throws NullPointerException.
            if(official == false){
                officialIcon.setVisibility(View.GONE);
            } else
                officialIcon.setVisibility(View.VISIBLE);
            if(top == false){
                topIcon.setVisibility(View.GONE);
            } else
                topIcon.setVisibility(View.VISIBLE);
            if(pub == false){
                goodIcon.setVisibility(View.GONE);
            } else
                goodIcon.setVisibility(View.VISIBLE);
            Uri uri;
            if (imgUrl != null){
                uri= UriUtil.parseUrl(imgUrl);
            }else{
                uri= UriUtil.parseUrl("res:///2130837845");
            }
            // 32 dp converted to pixels for this screen; the resize options let the pipeline
            // decode the avatar at about that size instead of full resolution.
            int avatarsize= DensityUtils.dp2px(activity, 32);
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(avatarsize, avatarsize))
                    .build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setImageRequest(request)
                    .build();
            avatarView.setController(controller);
        }
        public View getContainer(){
            return rootView;
        }
    }
}
