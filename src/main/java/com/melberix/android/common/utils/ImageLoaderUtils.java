/*
 * Loads images into ImageViews through Glide. Callers fill an ImageRequest by chaining with, load,
 * bitmapTransform and into, then call build, which returns the request only when context, source
 * and target are all set. load then turns that request into one Glide request, with an optional
 * transformation and size override. pauseRequest and resumeRequests pause and restart the Glide
 * requests tied to a context.
 */
package com.melberix.android.common.utils;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class ImageLoaderUtils {


    /**
     * Returns silently on a null request, such as the null that build gives for an incomplete one;
     * context, source and target are not checked again here.
     */
    public static void load(ImageRequest imageRequest) {
        if (imageRequest == null) {
            return;
        }
        GenericRequestBuilder builder = null;
        // The first getSource returns the SourceType wrapper, and the second unwraps the String or
        // int that ImageRequest.load stored.
        builder = Glide.with(imageRequest.getContext()).load(imageRequest.getSource().getSource());
        if (imageRequest.getTransformation() != null) {
            builder = builder.transform(imageRequest.getTransformation());
        }
        // An override is applied only when both sides are positive. For example, width 200 and
        // height 0 applies no override.
        if (imageRequest.getWidth() > 0 && imageRequest.getHeight() > 0) {
            builder = builder.override(imageRequest.getWidth(), imageRequest.getHeight());
        }
        // Caches only the original source data on disk, so resized or transformed results are
        // produced again from it.
        builder.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageRequest.getTarget());
    }


    /**
     * adapt the lifeCircle of app
     */
    public static void pauseRequest(Context context) {
        // Pauses Glide requests for the given context; pair each call with resumeRequests on the
        // same context so that loads restart.
        Glide.with(context).pauseRequests();
    }

    public static void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    public static class ImageRequest {
        private int width;
        private int height;
        private Context context;
        /**
         * Holds either a String or an Integer, set by the load overloads; the raw type lets both
         * fit one field.
         */
        private SourceType source;
        private BitmapTransformation transformation;
        private ImageView target;


        public Context getContext() {
            return context;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public ImageView getTarget() {
            return target;
        }

        public void setTarget(ImageView target) {
            this.target = target;
        }

        public SourceType getSource() {
            return source;
        }

        public void setSource(SourceType source) {
            this.source = source;
        }

        public BitmapTransformation getTransformation() {
            return transformation;
        }

        public void setTransformation(BitmapTransformation transformation) {
            this.transformation = transformation;
        }

        public static ImageRequest builder() {
            return new ImageRequest();
        }

        public ImageRequest with(Context mContext) {
            this.context = mContext;
            return this;
        }

        public ImageRequest load(String source) {
            this.source = new SourceType<>(source);
            return this;
        }

        public ImageRequest load(int source) {
            this.source = new SourceType<>(source);
            return this;
        }

        public ImageRequest bitmapTransform(BitmapTransformation tp) {
            this.transformation = tp;
            return this;
        }

        public ImageRequest into(ImageView mT) {
            this.target = mT;
            return this;
        }

        /**
         * Checks context, then source, then target, logs a warning for the first one missing and
         * returns null; for example, with context set and source unset it logs the source warning
         * and never checks target.
         */
        public ImageRequest build() {
            ImageRequest imageRequest = null;
            if (context == null) {
                Log.w(getClass().getSimpleName(), "can't find context");
            } else if (source == null) {
                Log.w(getClass().getSimpleName(), "source is null, the request will not exec");
            } else if (target == null) {
                Log.w(getClass().getSimpleName(), "target is null, the request will not exec");
            } else {
                return this;
            }
            return imageRequest;
        }


        public static class SourceType<T> {
            private T source;

            public SourceType(T source) {
                this.source = source;
            }

            public T getSource() {
                return source;
            }
        }
    }

}
