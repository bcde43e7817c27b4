// Stand-in for bm's PhotoView (not served): where an image view stood on screen, so a PhotoView
// can animate back to it.
package com.bm.library;

import android.graphics.RectF;
import android.widget.ImageView;

public class Info {
    final RectF mRect;
    final ImageView.ScaleType mScaleType;

    public Info(RectF rect, ImageView.ScaleType scaleType) {
        mRect = rect;
        mScaleType = scaleType;
    }
}
