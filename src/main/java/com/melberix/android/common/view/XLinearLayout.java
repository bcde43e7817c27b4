/*
 * Lays out children as a LinearLayout whose top padding is replaced at construction. On API 19 and
 * above it becomes the status bar height, and below that it becomes 0. Left, right and bottom
 * padding are kept. The one- and two-argument constructors chain to the three-argument one, so
 * every creation path applies this padding.
 */
package com.melberix.android.common.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class XLinearLayout extends LinearLayout {

    public XLinearLayout(Context context) {
        this(context, null);
    }

    public XLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs after super, so padding from XML attributes is already applied, and any top
        // padding given there is overwritten.
        setPadding(getPaddingLeft(), setPaddingTop(), getPaddingRight(), getPaddingBottom());
    }



    /**
     * 根据测量模式返回尺寸
     */
    private int getSize(int deaultSize, int measureSpec) {
        // EXACTLY and AT_MOST both return the spec size, while UNSPECIFIED returns the default;
        // for example, AT_MOST 300 with a default of 100 gives 300.
        int size = deaultSize;
        int measureSize = MeasureSpec.getSize(measureSpec);
        int measureMode = MeasureSpec.getMode(measureSpec);
        switch (measureMode) {
            case MeasureSpec.EXACTLY:
                size = measureSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                size = deaultSize;
                break;
            case MeasureSpec.AT_MOST:
                size = measureSize;
                break;
            default:
                break;
        }
        return size;
    }


    /**
     * 获取到状态栏的高度
     */
    private int getSystemStatusBarHeight() {
        int height = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, so the height stays 0.
        if (resourceId > 0) {
            height = getResources().getDimensionPixelSize(resourceId);
        }
        return height;
    }

    /**
     * 返回顶部内边距：API 19 及以上为状态栏高度，否则为 0
     */
    private int setPaddingTop() {
        int h = 0;
        if (Build.VERSION.SDK_INT >= 19) {
            h = getSystemStatusBarHeight();
        }

        return h;
    }
}
