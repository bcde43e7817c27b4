package com.bumptech.glide.load.resource.e;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.j;
import com.bumptech.glide.load.resource.bitmap.k;

public class GlideBitmapDrawableTranscoder implements
        ResourceTranscoder<Bitmap, j> {
    private final Resources resources;
    private final com.bumptech.glide.load.engine.a.c_2 bitmapPool;

    public GlideBitmapDrawableTranscoder(Resources resources,
                                         com.bumptech.glide.load.engine.a.c_2 bitmapPool) {
        this.resources = resources;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public com.bumptech.glide.load.engine.j<j> transcode(com.bumptech.glide.load.engine.j<Bitmap> toTranscode) {
        // Wraps the bitmap held by the input resource, using the Resources passed in at
        // construction.
        j drawable = new j(this.resources, toTranscode.b());
        // The returned resource carries the bitmap pool given to the constructor.
        return new k(drawable, this.bitmapPool);
    }

    @Override
    public String getId() {
        return "GlideBitmapDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
    }
}
