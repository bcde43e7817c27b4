/*
 * Shows a grid or list of covers with names from three parallel lists, where index i of each list
 * is one entry. A single int type, fixed at construction, decides what a tap opens: type 0 opens
 * DetailActivity with the String id, and any other type opens PersonHomeActivity with the id
 * parsed as a long. Binding flows from onBindViewHolder through bindItem into
 * MineDetailViewHolder.bind, which loads the cover, sets the name and attaches the click handler
 * to the cover image.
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
import com.melberix.box.module.works.DetailActivity;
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
public class Mine_Detail_Adapter extends RecyclerView.Adapter {
    /**
     * Parallel lists: names and ids need at least as many entries as imgUrls, which sets the row
     * count.
     */
    private ArrayList<String> imgUrls = new ArrayList<String>();
    private ArrayList<String> names= new ArrayList<String>();
    private ArrayList<String> ids= new ArrayList<String>();
    Context context;
    /**
     * 0 routes taps to the detail screen; every other value routes them to a user page.
     */
    int type;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates MineDetailViewHolder instances.
        bindItem((MineDetailViewHolder)viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup, i);
    }
    public Mine_Detail_Adapter(Context context, int type, ArrayList<String> imgUrl, ArrayList<String> name, ArrayList<String> id){
        this.context = context;
        this.type = type;
        // The caller's lists are kept as they are, not copied.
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

    public MineDetailViewHolder createItemHolder(ViewGroup viewGroup, int i){
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.mine_detail_item,viewGroup,false);
        return new MineDetailViewHolder(view);
    }

    public void bindItem(MineDetailViewHolder viewHolder, final int i){

        // Reads index i from each list; a shorter names or ids list throws
        // IndexOutOfBoundsException.
        viewHolder.bind(
                imgUrls.get(i),
                names.get(i),
                ids.get(i),
                type
        );
    }
    class MineDetailViewHolder extends RecyclerView.ViewHolder{
        private SimpleDraweeView coverView;
        private TextView nameView;
        public MineDetailViewHolder(View item) {
            super(item);

            coverView = (SimpleDraweeView) item.findViewById(R.id.sv_content);
            nameView = (TextView) item.findViewById(R.id.tv_name);
        }
        public void bind(String imgUrl, String name, final String id, final int type){
            // The cover is loaded without resize options, so no downsampling size is requested.
            Uri uri = UriUtil.parseUrl(imgUrl);
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(uri)
                    .build();
            DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                    .setImageRequest(request)
                    .build();
            coverView.setController(controller);
            nameView.setText(name);
            // Only the cover image reacts to taps, not the name or the rest of the row; the
            // listener is replaced on every bind.
            coverView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    VdsAgent.onClick(this, v);
                    // The detail screen takes the String id under "id"; the user page takes it as
                    // a long under "box_userId".
                    if (type == 0){
                        Intent intent = new Intent(context, DetailActivity.class);
                        intent.putExtra("id",id);
                        context.startActivity(intent);
                    }
                    else {
                        Intent intent = new Intent(context, PersonHomeActivity.class);
                        intent.putExtra("box_userId",Long.parseLong(id));
                        context.startActivity(intent);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }
}
