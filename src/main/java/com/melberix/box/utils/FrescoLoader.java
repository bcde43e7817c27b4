/*
 * Adapts Fresco to the banner library's ImageLoader contract. The banner asks createImageView for
 * each page view and later calls displayImage with that view and a path, which is parsed and
 * loaded through a Fresco controller.
 */
package com.melberix.box.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.youth.banner.loader.ImageLoader;

public class FrescoLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path is cast to String and the view to SimpleDraweeView, so this relies on paths
        // being strings and on the view coming from createImageView.
        Uri imageUri = UriUtil.parseUrl((String) path);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imageUri).build();
        DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setImageRequest(request).build();
        ((SimpleDraweeView) imageView).setController(controller);
    }

    @Override
    public ImageView createImageView(Context context) {
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        // FIT_XY stretches each image to fill the banner page, ignoring its aspect ratio.
        simpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        return simpleDraweeView;
    }
}
