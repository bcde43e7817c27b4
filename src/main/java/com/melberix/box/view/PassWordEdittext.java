/*
 * Edit text that reports taps on its right compound drawable to a DrawableRightListener. The
 * drawable is read once, at construction; onTouchEvent checks each ACTION_UP against the right
 * padding strip and then passes the event on to the normal text handling.
 */
package com.melberix.box.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PassWordEdittext extends AppCompatEditText {

    /**
     * Index 2 of getCompoundDrawables is the right drawable, in the order left, top, right,
     * bottom.
     */
    final int compoundIndex = 2;

    public void setDrawableRightListener(DrawableRightListener listener) {
        this.drawableRightListener = listener;
    }

    private DrawableRightListener drawableRightListener;

    public PassWordEdittext(Context context) {
        this(context, null);
    }

    public PassWordEdittext(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PassWordEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawableRight();
    }


    private Drawable drawableRight;

    private void initDrawableRight() {
        drawableRight = getCompoundDrawables()[compoundIndex];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch makes the field focusable and requests focus before any other check.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        if (drawableRight != null && drawableRightListener != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // getTotalPaddingRight includes the drawable and its padding, so the hit area is a
                // strip at the right edge: with width 600 and total right padding 80, x from 521
                // to 599 counts.
                if (x > getWidth() - getTotalPaddingRight() && x < getWidth() && y > 0 && y < getHeight()) {
                    drawableRightListener.onDrawableRightClick();
                }
            }
        }

        // The event is passed on in every case, so the text field still handles the tap itself.
        return super.onTouchEvent(event);
    }

    public interface DrawableRightListener {
        void onDrawableRightClick();
    }
}
