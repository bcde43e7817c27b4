/*
 * Image view that reads a normal and a pressed alpha from the AlphaStyle attributes and switches
 * between them as the pressed state changes. It also prints and swallows any exception raised
 * while drawing.
 */
package com.melberix.box.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.melberix.box.AttrResources;

public class SecurityImageView extends AppCompatImageView {

    private float normalAlpha = 0.0f;

    private float pressedAlpha = 0.0f;

    public SecurityImageView(Context context) {
        this(context, null);
    }

    public SecurityImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecurityImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrResources.StyleableAttrs.AlphaStyle);
        // Index 0 is the normal alpha and index 1 the pressed alpha, and each defaults to 1.0 when
        // the attribute is not set.
        normalAlpha = typedArray.getFloat(0, 1.0f);
        pressedAlpha = typedArray.getFloat(1, 1.0f);

        // Values outside 0..1 are reset to fully opaque; for example, 1.5 or -0.2 both become 1.0.
        if (normalAlpha < 0.0f || normalAlpha > 1.0f) {
            normalAlpha = 1.0f;
        }
        if (pressedAlpha < 0.0f || pressedAlpha > 1.0f) {
            pressedAlpha = 1.0f;
        }
        typedArray.recycle();

        // The view stays fully opaque until its first setPressed call, whatever normalAlpha is.
        setAlpha(1.0f);
    }


    @Override
    protected void onDraw(Canvas canvas) {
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
