// Stand-in for bm's PhotoView (not served): an ImageView that, once enabled, zooms with a pinch or
// a double tap and pans while zoomed; a single tap is its click. animaTo shrinks it onto the place
// an Info recorded and then runs the callback.
package com.bm.library;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 3f;
    private static final int ANIMA_DURATION = 300;

    private boolean zoomEnabled;
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoom(scale > 1f ? 1f : 2f);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale > 1f) {
                    float maxX = getWidth() * (scale - 1f) / 2f;
                    float maxY = getHeight() * (scale - 1f) / 2f;
                    setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() - dx)));
                    setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() - dy)));
                }
                return true;
            }
        });
    }

    /** Turns on zooming and panning. */
    public void enable() {
        zoomEnabled = true;
    }

    private void zoom(float newScale) {
        scale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        // The stub scales and moves the whole view. bm's PhotoView transforms only the drawable
        // through its image matrix, so there the view's own bounds stay put.
        setScaleX(scale);
        setScaleY(scale);
        if (scale == 1f) {
            setTranslationX(0f);
            setTranslationY(0f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /** Where the view stands on screen now. */
    public static Info getImageViewInfo(ImageView view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        RectF rect = new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return new Info(rect, view.getScaleType());
    }

    /** Shrinks this view onto the place in info, then resets it and runs completeCallback. */
    public void animaTo(Info info, final Runnable completeCallback) {
        Info current = getImageViewInfo(this);
        float width = Math.max(1f, getWidth());
        float height = Math.max(1f, getHeight());
        // Only the rect from info is used here, and its scale type is ignored. The library's
        // animaTo also takes the recorded scale type into account.
        float target = info == null ? 0f : Math.min(info.mRect.width() / width, info.mRect.height() / height);
        float dx = info == null ? 0f : info.mRect.centerX() - current.mRect.centerX();
        float dy = info == null ? 0f : info.mRect.centerY() - current.mRect.centerY();
        animate().scaleX(target).scaleY(target)
                .translationX(getTranslationX() + dx).translationY(getTranslationY() + dy)
                .setDuration(ANIMA_DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        zoom(1f);
                        if (completeCallback != null) {
                            completeCallback.run();
                        }
                    }
                }).start();
    }
}
