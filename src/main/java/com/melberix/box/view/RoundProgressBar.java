/*
 * Circular progress view whose onDraw paints a background ring, an inner ring when drawDashed is
 * on, a centred percentage, and an arc or pie slice for progress out of max. Colours, sizes and
 * style come from StyleableIds.Styleable.RoundProgressBar once, in the constructor; the setters
 * afterwards only store values. setMax and setProgress are synchronized, and setProgress requests
 * a redraw through postInvalidate, so it can be called off the UI thread.
 */
package com.melberix.box.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.melberix.box.StyleableIds;

/**
 * 自定义圆形进度条
 */
public class RoundProgressBar extends View {

    /**
     * One Paint serves every layer; onDraw resets it before the text, so the dash effect reaches
     * neither the text nor the arc.
     */
    private Paint paint = new Paint();
    private int circleColor;// 圆环颜色
    private int circleProgressColor;// 圆环进度颜色
    private int textColor;// 文本颜色
    private float textSize;// 文本文字大小
    private float roundWidth;// 圆的宽度，同时也是圆环的宽
    private int max;// 最大进度
    private int progress;// 当前进度
    private boolean showText;// 是否显示百分比文字
    /**
     * 进度样式。
     * 有两种。
     * 0为 圆环
     * 1为 圆饼
     */
    private int progressStyle;

    private boolean drawDashed;// 是否画出底色虚线

    private float startCorner;// 起始位置

    private float move;// 边缘距离


    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Indices follow StyleableIds.Styleable.RoundProgressBar; the textSize and roundWidth
        // defaults of 15 and 5 are raw pixels, not scaled by density, and move is read as an
        // integer into a float.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, StyleableIds.Styleable.RoundProgressBar);

        //获取自定义属性和默认值
        circleColor = mTypedArray.getColor(0, 0xFFFF0000);//红色
        circleProgressColor = mTypedArray.getColor(1, 0xFF00FF00);//绿色
        textColor = mTypedArray.getColor(3, 0xFF00FF00);//绿色
        textSize = mTypedArray.getDimension(4, 15);
        roundWidth = mTypedArray.getDimension(2, 5);
        max = mTypedArray.getInteger(5, 100);
        showText = mTypedArray.getBoolean(7, true);
        progressStyle = mTypedArray.getInt(10, 0);
        drawDashed = mTypedArray.getBoolean(8, false);
        startCorner = mTypedArray.getFloat(6, 0);
        move = mTypedArray.getInteger(9, 0);

        mTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /**
         * 画最外层的大圆环
         */
        int centre = getWidth() / 2; //获取圆心的x坐标
        // Both centre coordinates come from the width. With width 200, roundWidth 10 and move 0,
        // the centre is (100,100) and the radius is 100-5 = 95, which keeps the stroke inside the
        // view.
        int radius = (int) (centre - roundWidth / 2 - move); //圆环的半径
        paint.setColor(circleColor); //设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); //设置空心
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setAntiAlias(true);  //消除锯齿
        // 是否画虚线
        if (drawDashed) {
            // Dashes of 10px with 20px gaps, shifted by a phase of 1.
            PathEffect effects = new DashPathEffect(new float[]{10, 20, 10, 20}, 1);
            paint.setPathEffect(effects);
        }

        canvas.drawCircle(centre, centre, radius, paint); //画出圆环

        /**
         * 画最内层的圆环
         */
        if (drawDashed) {
            int innerCentre = getWidth() / 2; //获取圆心的x坐标
            // The inner ring sits move pixels further in and is drawn in half-transparent white
            // (alpha 128 of 255); with width 200, roundWidth 10 and move 8, the outer radius is 87
            // and the inner one is 79.
            int innerRadius = (int) (centre - roundWidth / 2 - move * 2); //圆环的半径
            paint.reset();
            paint.setColor(0xFFFFFFFF); //设置圆环的颜色
            paint.setAlpha(128);
            paint.setStyle(Paint.Style.STROKE); //设置空心
            paint.setStrokeWidth(roundWidth); //设置圆环的宽度
            paint.setAntiAlias(true);  //消除锯齿

            canvas.drawCircle(innerCentre, innerCentre, innerRadius, paint); //画出圆环
        }

        /**
         * 画进度百分比
         */
        paint.reset();
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体
        // Float division keeps the fraction: progress 37 of max 200 gives 18.5, which is truncated
        // to 18.
        int percent = (int) (((float) progress / (float) max) * 100);  //中间的进度百分比，先转换成float在进行除法运算，不然都为0
        float textWidth = paint.measureText(percent + "%");   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间

        // Text is drawn only in ring style and not at 0%; the baseline sits half a text size below
        // the centre, which roughly centres the digits vertically.
        if (showText && percent != 0 && progressStyle == 0) {
            canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 2, paint); //画出进度百分比
        }

        /**
         * 画圆弧
         */

        // 是否画虚线
        if (drawDashed) {
            // With the dashed look, the arc stroke is four times as wide as the ring.
            paint.setStrokeWidth(roundWidth * 4); //设置圆环的宽度
        } else {
            paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        }
        paint.setAntiAlias(true);  //消除锯齿
        paint.setColor(circleProgressColor);  //设置进度的颜色
        // The arc's bounding square has the outer ring's radius, so the arc runs along that ring.
        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限

        switch (progressStyle) {
            case 0:
                paint.setStyle(Paint.Style.STROKE);
                //设置口型为圆口
                paint.setStrokeCap(Paint.Cap.ROUND);
                // The sweep uses integer math and truncates: progress 37 of max 200 gives
                // 37*360/200 = 66 degrees. startCorner is in degrees, with 0 at three o'clock and
                // positive angles turning clockwise, as in Canvas.drawArc.
                canvas.drawArc(oval, startCorner, max == 0 ? 0 : progress * 360 / max, false, paint);  //根据进度画圆弧
                break;
            case 1:
                // Pie style fills the wedge from the centre; at progress 0 nothing is drawn.
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0) {
                    canvas.drawArc(oval, startCorner, progress * 360 / max, true, paint);  //根据进度画圆弧
                }
                break;
        }
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * 设置进度的最大值
     */
    public synchronized void setMax(int max) {
        // Zero is accepted, and ring style then draws no arc; no redraw is requested here, so the
        // new max shows on the next draw.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 获取进度.需要同步
     */
    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
     * 刷新界面调用postInvalidate()能在非UI线程刷新
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped, so with max 100 a call with 150 stores 100 and redraws.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }

    }


    /**
     * 设置是否画虚线
     */
    public void setDrawDashed(boolean drawDashed) {
        // Like the setters that follow, this stores the value without a redraw; invalidate must be
        // called to show it.
        this.drawDashed = drawDashed;
    }

    /**
     * 得到否画虚线
     */
    public boolean getDrawDashed() {
        return drawDashed;
    }

    /**
     * 设置起始位置
     */
    public void setStartCorner(float startCorner) {
        this.startCorner = startCorner;
    }

    /**
     * 得到起始位置
     */
    public float getStartCorner() {
        return startCorner;
    }

    /**
     * 设置边缘距离
     */
    public void setMove(float move) {
        this.move = move;
    }

    /**
     * 得到边缘距离
     */
    public float getMove() {
        return move;
    }


    public int getCricleColor() {
        return circleColor;
    }

    public void setCricleColor(int cricleColor) {
        this.circleColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return circleProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.circleProgressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

}
