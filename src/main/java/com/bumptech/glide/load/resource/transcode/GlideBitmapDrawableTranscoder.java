/*
 * Turns a Bitmap resource into a GlideBitmapDrawable resource by wrapping the bitmap in a drawable
 * built with the stored Resources, then wrapping that drawable in a resource that also holds the
 * BitmapPool. GifBitmapWrapperDrawableTranscoder accepts a transcoder of this type for its bitmap
 * branch.
 */
package com.bumptech.glide.load.resource.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawableResource;

public class GlideBitmapDrawableTranscoder implements
        ResourceTranscoder<Bitmap, GlideBitmapDrawable> {
    private final Resources resources;
    private final BitmapPool bitmapPool;

    public GlideBitmapDrawableTranscoder(Resources resources,
                                         BitmapPool bitmapPool) {
        this.resources = resources;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource<GlideBitmapDrawable> transcode(Resource<Bitmap> toTranscode) {
        GlideBitmapDrawable drawable = new GlideBitmapDrawable(this.resources, toTranscode.get());
        // The incoming Resource<Bitmap> is neither returned nor recycled here; only its bitmap is
        // reused.
        return new GlideBitmapDrawableResource(drawable, this.bitmapPool);
    }

    @Override
    public String getId() {
        // Fixed id that does not vary with the resources or the pool.
        return "GlideBitmapDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
    }
}
