/*
 * Lists people as avatar-and-name rows from three parallel lists (image URLs, names and ids),
 * where index i of each list is one person. onCreateViewHolder inflates mine_att_item and wraps it
 * in FansViewHolder. bindItem passes index i of each list to bind, which loads the avatar, sets
 * the name and makes the row container open PersonHomeActivity for that person's id.
 */
package com.melberix.box.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melberix.box.R;
import com.melberix.box.module.mine.PersonHomeActivity;
import com.melberix.box.utils.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

//填充数据到item里面
public class FansAdapter extends RecyclerView.Adapter {
    /**
     * Parallel lists: names and ids need at least as many entries as imgUrls, which sets the row
     * count.
     */
    private ArrayList<String> imgUrls = new ArrayList<String>();
    private ArrayList<String> names= new ArrayList<String>();
    private ArrayList<String> ids= new ArrayList<String>();
    Context context;
    int itemType;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates FansViewHolder instances.
        bindItem((FansViewHolder)viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup, i);
    }
    public FansAdapter(Context context, ArrayList<String> imgUrl, ArrayList<String> name, ArrayList<String> id){
        // The caller's lists are kept as they are, not copied, so changes the caller makes to them
        // show up on the next bind.
        this.context = context;
        this.itemType = itemType;
        this.imgUrls = imgUrl;
        this.names = name;
        this.ids = id;
    }

    @Override
    public int getItemCount() {
        return imgUrls.size();
    }

    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    public FansViewHolder createItemHolder(ViewGroup viewGroup, int i){
        // attachToRoot is false because RecyclerView attaches the inflated row itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.mine_att_item,viewGroup,false);
        return new FansViewHolder(view);
    }

    public void bindItem(FansViewHolder viewHolder, final int i){

        // Reads index i from each list; a shorter names or ids list throws
        // IndexOutOfBoundsException here.
        viewHolder.bind(
                imgUrls.get(i),
                names.get(i),
                ids.get(i),
                itemType
        );
    }
    class FansViewHolder extends RecyclerView.ViewHolder{
        private SimpleDraweeView avatarView;
        private TextView nameView;
        private View containerView;
        public FansViewHolder(View item) {
            super(item);

            avatarView = (SimpleDraweeView) item.findViewById(R.id.sv_user);
            nameView = (TextView) item.findViewById(R.id.tv_name);
            containerView = item.findViewById(R.id.ll_person);
        }
        public void bind(String imgUrl, String name, final String id, int type){
            // No resize options are set, so the avatar is decoded at the size the pipeline chooses
            // for the source.
            Uri uri = UriUtil.parseUrl(imgUrl);
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(uri)
                    .build();
            DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                    .setImageRequest(request)
                    .build();
            avatarView.setController(controller);
            nameView.setText(name);
            // The listener is replaced on every bind, so a recycled row opens the id it currently
            // shows.
            containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent(context, PersonHomeActivity.class);
                    // The user page reads the id as a long extra under "box_userId".
                    intent.putExtra("box_userId",Long.parseLong(id));
                    context.startActivity(intent);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }
}
