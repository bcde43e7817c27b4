package com.melberix.box.utils;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ImageLoaderHelper {

    /**
     * fallbackUrl is used only when parsing url throws. Null resizeOptions, postprocessor or
     * listener are passed through unchanged.
     */
    private static void loadImageInternal(SimpleDraweeView draweeView, String url, String fallbackUrl,
                                          com.facebook.imagepipeline.common.d resizeOptions,
                                          com.facebook.imagepipeline.request.b_2 postprocessor,
                                          com.facebook.drawee.controller.c_2 controllerListener) {
        Uri uri;
        try {
            uri = UriUtil.parseUrl(url);
        } catch (Exception e) {
            uri = UriUtil.parseUrl(fallbackUrl);
        }

        ImageRequest imageRequest = ImageRequestBuilder.a(uri)
                .a(resizeOptions)
                .a(postprocessor)
                .o();

        com.facebook.drawee.d.a_2 controller = com.facebook.drawee.a.a.b_2.a()
                .b(imageRequest)
                .a(controllerListener)
                .a(draweeView.getController()) // reuse old control with new image request.
                .a(true)
                .k();

        draweeView.setController(controller);
    }

    public static void loadImage(SimpleDraweeView draweeView, String url) {
        // loadImage and loadImageResized share one fallback resource URI. The loadDefault variants
        // use a different one.
        loadImageInternal(draweeView, url, "res:///2130837893", null, null, null);
    }

    public static void loadImageResized(SimpleDraweeView draweeView, String url, int width, int height) {
        // width and height go only into the request; the view's own size is not read here.
        loadImageInternal(draweeView, url, "res:///2130837893", new com.facebook.imagepipeline.common.d(width, height), null, null);
    }

    public static void loadDefaultImage(SimpleDraweeView draweeView, String url) {
        loadImageInternal(draweeView, url, "res:///2130838102", null, null, null);
    }

    public static void loadDefaultImageResized(SimpleDraweeView draweeView, String url, int width, int height) {
        loadImageInternal(draweeView, url, "res:///2130838102", new com.facebook.imagepipeline.common.d(width, height), null, null);
    }
}
