package com.melberix.box.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * ScrollView of the post screen (id sc_content). A NestedScrollView, so the reply list inside it
 * is measured to its full height and shows every row.
 */
public class TouchEventScrollView extends NestedScrollView {

    public TouchEventScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
