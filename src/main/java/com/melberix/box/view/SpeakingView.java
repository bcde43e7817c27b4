package com.melberix.box.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melberix.box.R;

/**
 * Voice message bubble. setup fills it with the given layout (its speaking_icon and
 * speaking_length views) and shows the length in seconds; reset puts the icon back at rest after
 * playback. The two-argument constructor allows XML inflation.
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

    /**
     * The bubble is bound again on every recycle, so the previous content is removed first.
     */
    public void setup(@LayoutRes int layoutId, int lengthSec) {
        removeAllViews();
        LayoutInflater.from(context).inflate(layoutId, this, true);
        TextView lengthText = (TextView) findViewById(R.id.speaking_length);
        lengthText.setText(lengthSec + "\"");
        reset();
    }

    /**
     * Stops the icon's animation, if it has one, at its first frame.
     */
    public void reset() {
        ImageView icon = (ImageView) findViewById(R.id.speaking_icon);
        if (icon == null) {
            return;
        }
        Drawable drawable = icon.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
            ((AnimationDrawable) drawable).selectDrawable(0);
        }
    }
}
