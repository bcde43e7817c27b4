package com.melberix.box.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView of the post screen (id sc_content).
 */
public class TouchEventScrollView extends ScrollView {

    public TouchEventScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
