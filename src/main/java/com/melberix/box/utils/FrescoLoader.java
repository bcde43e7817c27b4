package com.melberix.box.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader; displayImage casts path to String and the view to SimpleDraweeView, so it
 * only works with views made by createImageView.
 */
public class FrescoLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Uri imageUri = UriUtil.parseUrl((String) path);
        ImageRequest request = ImageRequestBuilder.a(imageUri).o();
        com.facebook.drawee.d.a_2 controller = com.facebook.drawee.a.a.b_2.a().a(true).b(request).k();
        ((SimpleDraweeView) imageView).setController(controller);
    }

    @Override
    public ImageView createImageView(Context context) {
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        simpleDraweeView.getHierarchy().a(com.facebook.drawee.drawable.n.b_2.a);
        return simpleDraweeView;
    }
}
