/*
 * Shows the load-more footer for SwipeToLoadLayout: the library calls these callbacks, and they
 * switch between the prompt text, a progress bar and a success icon. In onMove, an upward pull
 * arrives as a negative y; once the pull distance reaches refreshHeight, the text changes from
 * "pull up to load" to "release to load".
 */
package com.melberix.box.view.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.melberix.box.R;

public class SwipeFooterView extends SwipeLoadMoreFooterLayout {

    private ImageView successIcon;
    private TextView tipText;
    private ProgressBar loadingBar;
    /**
     * Read when the instance is created and used as the release threshold in onMove.
     */
    private int refreshHeight = getResources().getDimensionPixelOffset(R.dimen.refresh_height);

    public SwipeFooterView(Context context) {
        this(context, null);
    }

    public SwipeFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The callbacks below use these views, so the inflated layout must contain these ids.
        tipText = findViewById(R.id.tvLoadMore);
        successIcon = findViewById(R.id.ivSuccess);
        loadingBar = findViewById(R.id.progressbar);
    }

    @Override
    public void onPrepare() {
        successIcon.setVisibility(GONE);
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Text changes only while the drag is in progress; once complete, the success icon stays.
        if (!isComplete) {
            successIcon.setVisibility(GONE);
            loadingBar.setVisibility(GONE);
            // y is negative when pulled up; for example, refreshHeight 120 and y = -130 show the
            // release prompt.
            if (-y >= refreshHeight) {
                tipText.setText("松手加载");
            } else {
                tipText.setText("请上拉加载");
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Shows the "loading" text and the progress bar until onComplete.
        tipText.setText("正在加载");
        loadingBar.setVisibility(VISIBLE);
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onComplete() {
        loadingBar.setVisibility(GONE);
        successIcon.setVisibility(VISIBLE);
    }

    @Override
    public void onReset() {
        successIcon.setVisibility(GONE);
    }
}
