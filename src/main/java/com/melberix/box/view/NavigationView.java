/*
 * Page indicator that draws count items in a row, painting the item at selectedIndex with color
 * and the rest white. Shape 0 draws circles of radius, shape 1 rectangles and shape 2 rounded
 * rectangles of itemWidth by itemHeight, all spaced by fixed gaps. The chained setters only store
 * values; onMeasure derives the size from them when the parent does not fix it, and onDraw reads
 * them on every draw. refresh only calls invalidate, which redraws without measuring again, so
 * count or size changes made after layout need a requestLayout to resize the view.
 */
package com.melberix.box.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class NavigationView extends View {
    private int count; // item总数
    private int selectedIndex; // 选中下标
    private int radius; // circle的半径，单位：px
    private int color; // 选中颜色
    private Paint paint;
    /**
     * Any value other than 0, 1 or 2 measures as 0 unless the parent fixes the size, and draws
     * nothing.
     */
    private int shape; // 0：圆，1：矩形，2：圆角矩形
    private int itemWidth; // item宽度
    private int itemHeight; // item高度

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        // White is only the initial color; onDraw sets the color again for every item.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(dpToPx(2));
    }

    public NavigationView setItemWidth(int width) {
        itemWidth = width;
        return this;
    }

    public NavigationView setItemHeight(int height) {
        itemHeight = height;
        return this;
    }

    public NavigationView setShape(int shape) {
        this.shape = shape;
        return this;
    }

    public NavigationView setColor(int color) {
        this.color = color;
        return this;
    }

    public NavigationView setSelectedIndex(int index) {
        this.selectedIndex = index;
        return this;
    }

    public NavigationView setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public NavigationView setCount(int count) {
        this.count = count;
        return this;
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        // EXACTLY takes the parent's size as is; otherwise the content width is computed and
        // AT_MOST caps it. Circles start 3*radius apart and are 2*radius wide, so the trailing gap
        // is dropped: radius 10 and count 4 give 10*3*4-10 = 110px. Rectangles sit 4dp apart, so
        // itemWidth 30 with count 3 at density 2 gives (30+8)*3-8 = 106px.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            switch (shape) {
                case 0:
                    result = radius * 3 * count - radius;
                    break;
                case 1:
                case 2:
                    result = (itemWidth + dpToPx(4)) * count - dpToPx(4);
                    break;
            }
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            switch (shape) {
                case 0:
                    // Unconstrained height is one diameter for circles or itemHeight for
                    // rectangles, again capped under AT_MOST.
                    result = radius * 2;
                    break;
                case 1:
                case 2:
                    result = itemHeight;
                    break;
            }
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The paint is shared, so its color is set for every item; a selectedIndex outside 0 to
        // count-1 leaves every item white.
        for (int i = 0; i < count; i++) {
            if (i == selectedIndex) {
                paint.setColor(color);
            } else {
                paint.setColor(Color.WHITE);
            }
            switch (shape) {
                case 0:
                    // Circle i is centred at x = 3*radius*i + radius, y = radius; with radius 10
                    // the centres are at 10, 40 and 70px, leaving a gap of one radius between
                    // circles.
                    canvas.drawCircle(radius * 3 * i + radius, radius, radius, paint);
                    break;
                case 1:
                    canvas.drawRect(
                            (itemWidth + dpToPx(4)) * i,
                            0,
                            (itemWidth + dpToPx(4)) * i + itemWidth,
                            itemHeight,
                            paint);
                    break;
                case 2:
                    RectF rectF = new RectF((itemWidth + dpToPx(4)) * i,
                            0,
                            (itemWidth + dpToPx(4)) * i + itemWidth,
                            itemHeight);
                    // The corner radius is a fixed 2dp whatever the item size.
                    canvas.drawRoundRect(rectF, dpToPx(2), dpToPx(2), paint);
                    break;
            }
        }
    }

    /**
     * Scales by the display density and truncates: at density 1.5, 4dp becomes 6px and 2dp becomes
     * 3px.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
