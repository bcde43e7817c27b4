/*
 * Shows an icon and one or two lines of hint text when there is no content; setTexts shows the
 * second line only when it has text.
 */
package com.melberix.box.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melberix.box.R;

/**
 * @description: 用于显示没有内容时，显示提示的布局，显示图标以及两个提示文字
 */
public class TipsView extends LinearLayout {
    private ImageView icon;
    private TextView leftText;
    private TextView rightText;

    public TipsView(Context context) {
        super(context);
    }

    public TipsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views are found here, so setMessage and setTexts work only after inflation.
        icon = findViewById(R.id.no_result_img);
        leftText = findViewById(R.id.tips_view_left);
        rightText = findViewById(R.id.tips_view_right);
    }

    public void setMessage(String message) {
        setTexts(message, "");
    }

    /**
     * @description: 显示两行文字的内容
     */
    public void setTexts(String left, String right) {
        // The icon is shown on every call; a null or empty right text hides the second line rather
        // than clearing it.
        icon.setVisibility(VISIBLE);

        if (!TextUtils.isEmpty(right)) {
            rightText.setVisibility(VISIBLE);

            leftText.setText(left);
            rightText.setText(right);
        } else {
            rightText.setVisibility(GONE);

            leftText.setText(left);
        }
    }
}
