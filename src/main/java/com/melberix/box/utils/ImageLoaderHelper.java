/*
 * Loads remote images into SimpleDraweeViews through Fresco. All four public methods funnel into
 * loadImageInternal, and they differ only in which fixed resource URI they use as fallback and
 * whether they request a resize to width by height.
 */
package com.melberix.box.utils;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

public class ImageLoaderHelper {

    /**
     * Null resizeOptions, postprocessor or controllerListener leave that feature unset on the
     * request or controller.
     */
    private static void loadImageInternal(SimpleDraweeView draweeView, String url, String fallbackUrl,
                                          ResizeOptions resizeOptions,
                                          Postprocessor postprocessor,
                                          ControllerListener controllerListener) {
        Uri uri;
        // The fallback resource URI is used only when parsing the given url throws; a url that
        // parses but fails to download is still requested as is.
        try {
            uri = UriUtil.parseUrl(url);
        } catch (Exception e) {
            uri = UriUtil.parseUrl(fallbackUrl);
        }

        // ResizeOptions ask Fresco to decode at about the given size, which keeps memory low for
        // large images shown in small views.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(resizeOptions)
                .setPostprocessor(postprocessor)
                .build();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setControllerListener(controllerListener)
                .setOldController(draweeView.getController()) // reuse old control with new image request.
                .setAutoPlayAnimations(true)
                .build();

        draweeView.setController(controller);
    }

    public static void loadImage(SimpleDraweeView draweeView, String url) {
        // The general-purpose fallback; loadImageResized below uses the same one.
        loadImageInternal(draweeView, url, "res:///2130837893", null, null, null);
    }

    public static void loadImageResized(SimpleDraweeView draweeView, String url, int width, int height) {
        loadImageInternal(draweeView, url, "res:///2130837893", new ResizeOptions(width, height), null, null);
    }

    public static void loadDefaultImage(SimpleDraweeView draweeView, String url) {
        // This variant and loadDefaultImageResized use a different fallback resource.
        loadImageInternal(draweeView, url, "res:///2130838102", null, null, null);
    }

    public static void loadDefaultImageResized(SimpleDraweeView draweeView, String url, int width, int height) {
        loadImageInternal(draweeView, url, "res:///2130838102", new ResizeOptions(width, height), null, null);
    }
}
