/*
 * Shows the pull-to-refresh header for SwipeToLoadLayout; its callbacks switch between an arrow, a
 * progress bar, a success image and text built around refreshText. As the drag distance crosses
 * headerHeight, the arrow turns up or down with preloaded animations, and flipped records which
 * way it points so each animation runs once per crossing. setRefreshText changes the word used in
 * later prompts.
 */
package com.melberix.box.view.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.melberix.box.R;

/**
 * 仿Twitter刷新头部
 */

public class SwipeHeaderView extends SwipeRefreshHeaderLayout {

    private TextView tipText;
    private ImageView arrowImage;
    private ProgressBar loadingBar;
    private ImageView successImage;
    /**
     * True while the arrow has been turned up; it keeps onMove from restarting the rotation on
     * every move.
     */
    private boolean flipped = false;
    /**
     * Combined with fixed prefixes and suffixes into every prompt, for example "正在" + "刷新" while
     * refreshing.
     */
    private String refreshText = "刷新";//下拉刷新文本
    private int headerHeight = getResources().getDimensionPixelOffset(R.dimen.header_height);
    private Animation rotateUpAnimation;
    private Animation rotateDownAnimation;

    public SwipeHeaderView(Context context) {
        this(context, null);
    }

    public SwipeHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Loaded once and reused for every crossing of the threshold.
        rotateUpAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_up);
        rotateDownAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_down);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tipText = findViewById(R.id.tvRefresh);
        arrowImage = findViewById(R.id.ivArrow);
        successImage = findViewById(R.id.ivSuccess);
        loadingBar = findViewById(R.id.progressbar);
    }

    @Override
    public void onRefresh() {
        successImage.setVisibility(View.GONE);
        // Stops any rotation before the arrow is hidden and the progress bar is shown.
        arrowImage.clearAnimation();
        arrowImage.setVisibility(GONE);
        loadingBar.setVisibility(View.VISIBLE);
        tipText.setText("正在" + refreshText);
    }

    @Override
    public void onPrepare() {
        Log.d("TwitterRefreshHeader", "onPrepare()");
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // A completed move leaves the header as onComplete set it.
        if (!isComplete) {
            arrowImage.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
            successImage.setVisibility(GONE);
            // For example, with headerHeight 100, y = 120 shows the release prompt and turns the
            // arrow up once, and a later y = 80 turns it down; y exactly 100 changes nothing.
            if (y > headerHeight) {
                tipText.setText("松手" + refreshText);
                if (!flipped) {
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(rotateUpAnimation);
                    flipped = true;
                }
            } else if (y < headerHeight) {

                if (flipped) {
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(rotateDownAnimation);
                    flipped = false;
                }
                tipText.setText("下拉" + refreshText);
            }
        }
    }

    @Override
    public void onRelease() {
        Log.d("TwitterRefreshHeader", "onRelease()");
    }

    @Override
    public void onComplete() {
        // Clearing flipped here and in onReset() makes the next pull past the threshold run the
        // rotate-up animation again.
        flipped = false;
        successImage.setVisibility(View.VISIBLE);
        arrowImage.clearAnimation();
        arrowImage.setVisibility(GONE);
        loadingBar.setVisibility(View.GONE);
        tipText.setText(refreshText + "完成");
    }

    @Override
    public void onReset() {
        // Returns the header to its hidden state and clears flipped, so the next drag starts with
        // the arrow down.
        flipped = false;
        successImage.setVisibility(View.GONE);
        arrowImage.clearAnimation();
        arrowImage.setVisibility(GONE);
        loadingBar.setVisibility(View.GONE);
    }

    /**
     * 设置下拉刷新文本
     *
     * @param TEXT 　显示文本
     */
    public void setRefreshText(String TEXT) {
        // Affects only text set after this call; the current prompt is not redrawn.
        refreshText = TEXT;
    }
}
