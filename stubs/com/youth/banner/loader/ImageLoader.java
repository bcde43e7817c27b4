// Stand-in for youth banner 1.x (not served): an image loader whose pages are plain ImageViews
// unless a subclass makes its own.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
