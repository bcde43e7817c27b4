package com.melberix.box.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that only keeps the Context it was built with. The two-argument constructor allows
 * XML inflation.
 */
public class SpeakingView extends LinearLayout {

    private Context context;

    public SpeakingView(Context context) {
        super(context);
        this.context = context;
    }

    public SpeakingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        this.context = context;
    }
}
