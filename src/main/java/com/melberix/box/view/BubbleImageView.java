/*
 * Image view that sizes bitmaps from the default display: half the screen width and a third of its
 * height, so a 1080×1920 screen gives 540×640.
 */
package com.melberix.box.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.Display;
import android.view.WindowManager;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class BubbleImageView extends AppCompatImageView {
    private Context context;

    /**
     * Reads the size of the default display from the given context's window manager; the bitmap
     * getters pass the view's own context.
     */
    public int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getWidth();
    }

    public int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getHeight();
    }

    public int getBitmapWidth() {
        return getScreenWidth(getContext()) / 2;
    }

    public int getBitmapHeight() {
        return getScreenHeight(getContext()) / 3;
    }

    protected BubbleImageView() {
        super(null);
    }
}
