/*
 * Displays a list of comic images, loading one picture per URL through Fresco, with a line image
 * on each row. RecyclerView calls onCreateViewHolder and onBindViewHolder, which forward to
 * inflateHolder and bindItem. The constructor replaces the default empty list with the caller's
 * list, so the row count follows that list.
 */
package com.melberix.box.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melberix.box.R;
import com.melberix.box.utils.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;

public class Wiki_ComicAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * The caller's list is kept by reference, so changes made to it appear once the adapter is
     * notified.
     */
    private ArrayList<String> imgUrls = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ComicViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }


    public Wiki_ComicAdapter(Context context, ArrayList<String> imgUrl) {
        this.context = context;
        imgUrls = imgUrl;
    }

    @Override
    public int getItemCount() {
        return imgUrls.size();
    }

    public ComicViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.wiki_comic_section, parent, false);
        ComicViewHolder holder = new ComicViewHolder(root);
        return holder;
    }

    public void bindItem(ComicViewHolder holder, int position) {
        // The line is always shown; passing false would set it to GONE, so it would also take no
        // layout space.
        holder.bind(imgUrls.get(position),true);
    }


    class ComicViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView cover;
        private ImageView line;

        public ComicViewHolder(View itemview) {
            super(itemview);
            cover = (SimpleDraweeView) itemview.findViewById(R.id.sv_comic);
            line = (ImageView) itemview.findViewById(R.id.iv_line);
        }

        public void bind(
                String url,
                boolean show
        ) {
            final Uri uri = UriUtil.parseUrl(url);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();

            // Animated images start playing as soon as they load, because auto-play is switched on
            // in the builder.
            com.facebook.drawee.interfaces.DraweeController controller = ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder)
                    ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)).setImageRequest(request)).build();

            cover.setController(controller);

            // Both branches set the visibility explicitly, so a recycled holder never keeps the
            // state of a previous row.
            if (show) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }

        }
    }


}
