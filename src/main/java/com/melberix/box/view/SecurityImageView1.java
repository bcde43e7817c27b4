/*
 * Image view that shows pressing by changing its alpha: normalAlpha and pressedAlpha come from
 * StyleableIds.Styleable.AlphaStyle, default to 1, and are reset to 1 when outside 0 to 1. The
 * view starts fully opaque, and setPressed switches between the two values on each change of
 * pressed state.
 */
package com.melberix.box.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.melberix.box.StyleableIds;

/**
 * 自定义ImageView
 * 功能：为ImageView按下未按下设置不同的Alpha值
 */
public class SecurityImageView1 extends AppCompatImageView {

    /**
     * 设置不同的样式值
     */
    private float normalAlpha = 0f;
    private float pressedAlpha = 0f;

    public SecurityImageView1(Context context) {
        this(context, null);
    }

    public SecurityImageView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecurityImageView1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.Styleable.AlphaStyle);
        // With neither attribute set both values stay 1, so pressing makes no visible change; a
        // value such as 1.5 is treated like an unset one and becomes 1.
        normalAlpha = array.getFloat(0, 1.0f);
        pressedAlpha = array.getFloat(1, 1.0f);

        if (normalAlpha < 0 || normalAlpha > 1) normalAlpha = 1.0f;
        if (pressedAlpha < 0 || pressedAlpha > 1) pressedAlpha = 1.0f;

        array.recycle();

        // Starts at full opacity, not at normalAlpha; normalAlpha takes effect only once
        // setPressed(false) runs, such as at the end of a press.
        setAlpha(1f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Errors thrown while drawing the image are printed instead of leaving the draw pass.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            setAlpha(pressedAlpha);
        } else {
            setAlpha(normalAlpha);
        }
    }
}
