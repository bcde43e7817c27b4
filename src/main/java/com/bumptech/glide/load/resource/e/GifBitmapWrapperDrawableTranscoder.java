package com.bumptech.glide.load.resource.e;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.j;

public class GifBitmapWrapperDrawableTranscoder implements
        ResourceTranscoder<com.bumptech.glide.load.resource.d.a_2, com.bumptech.glide.load.resource.a.b_2> {
    private final ResourceTranscoder<Bitmap, j> bitmapDrawableResourceTranscoder;

    public GifBitmapWrapperDrawableTranscoder(
            ResourceTranscoder<Bitmap, j> bitmapDrawableResourceTranscoder) {
        this.bitmapDrawableResourceTranscoder = bitmapDrawableResourceTranscoder;
    }

    @Override
    public com.bumptech.glide.load.engine.j<com.bumptech.glide.load.resource.a.b_2> transcode(
            com.bumptech.glide.load.engine.j<com.bumptech.glide.load.resource.d.a_2> toTranscode) {
        com.bumptech.glide.load.resource.d.a_2 gifBitmap = toTranscode.b();
        com.bumptech.glide.load.engine.j<Bitmap> bitmapResource = gifBitmap.b();

        // The bitmap path wins whenever b() returns a resource, and c() is used only when b()
        // returns null. The cast is unchecked because generics are erased, so a wrong element type
        // would only fail later, where the result is used.
        return (com.bumptech.glide.load.engine.j<com.bumptech.glide.load.resource.a.b_2>) (bitmapResource != null ?
                this.bitmapDrawableResourceTranscoder
                        .transcode(bitmapResource) :
                gifBitmap.c());
    }

    @Override
    public String getId() {
        return "GifBitmapWrapperDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
    }
}
