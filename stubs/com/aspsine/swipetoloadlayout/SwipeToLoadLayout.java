// Stand-in for aspsine's SwipeToLoadLayout (not served): holds a header (id swipe_refresh_header),
// a target (id swipe_target) and a footer (id swipe_load_more_footer). Pulling the target down at
// its top past the header's height refreshes, pulling it up at its end past the footer's height
// loads more; the header or footer gets its trigger callbacks and the listener is called.
// setRefreshing(false)/setLoadingMore(false) complete and scroll back.
package com.aspsine.swipetoloadlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {
    private static final float DRAG_RATIO = 0.5f;
    private static final int SCROLL_DURATION = 200;
    private static final int COMPLETE_DELAY = 300;

    private View mHeaderView;
    private View mTargetView;
    private View mFooterView;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    /** Target offset: above 0 the header shows, below 0 the footer. */
    private int mOffset;
    /** 1 while the header is pulled, -1 while the footer is pulled, else 0. */
    private int mDragging;
    private float mDownY;
    private final int mTouchSlop;
    private ValueAnimator mAnimator;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The library reads its own XML attributes here, such as swipe style and drag ratio; this
        // stub reads none, so those settings in a layout have no effect.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeaderView = findChild("swipe_refresh_header");
        mTargetView = findChild("swipe_target");
        mFooterView = findChild("swipe_load_more_footer");
        if (mTargetView == null) {
            throw new IllegalStateException("SwipeToLoadLayout needs a child with id swipe_target");
        }
        if (mHeaderView != null) {
            mHeaderView.bringToFront();
        }
        if (mFooterView != null) {
            mFooterView.bringToFront();
        }
    }

    private View findChild(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        if (mHeaderView == null || refreshing == mRefreshing || mLoadingMore) {
            return;
        }
        if (refreshing) {
            mRefreshing = true;
            trigger(mHeaderView).onPrepare();
            startRunning(1);
        } else {
            finish(mHeaderView);
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (mFooterView == null || loadingMore == mLoadingMore || mRefreshing) {
            return;
        }
        if (loadingMore) {
            mLoadingMore = true;
            trigger(mFooterView).onPrepare();
            startRunning(-1);
        } else {
            finish(mFooterView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        if (mTargetView != null) {
            mTargetView.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        if (mHeaderView != null) {
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
        }
        if (mFooterView != null) {
            measureChild(mFooterView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    /**
     * The stub always uses one arrangement, with header and footer moving along with the target.
     * The library also offers other swipe styles, picked with its swipe_style attribute, and this
     * stub does not read that attribute.
     */
    private void layoutChildren() {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mOffset;
        if (mTargetView != null) {
            mTargetView.layout(left, top, left + mTargetView.getMeasuredWidth(), top + mTargetView.getMeasuredHeight());
        }
        if (mHeaderView != null) {
            mHeaderView.layout(left, top - mHeaderView.getMeasuredHeight(), left + mHeaderView.getMeasuredWidth(), top);
        }
        if (mFooterView != null) {
            int footerTop = getMeasuredHeight() - getPaddingBottom() + mOffset;
            mFooterView.layout(left, footerTop, left + mFooterView.getMeasuredWidth(),
                    footerTop + mFooterView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev);
                break;
            default:
                break;
        }
        return mDragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging == 0) {
                    startDragIfPulled(ev);
                }
                if (mDragging != 0) {
                    int dy = (int) ((ev.getY() - mDownY) * DRAG_RATIO);
                    setOffset(mDragging > 0 ? Math.max(0, dy) : Math.min(0, dy));
                    trigger(mDragging > 0 ? mHeaderView : mFooterView).onMove(mOffset, false, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging != 0) {
                    release();
                }
                mDragging = 0;
                return true;
            default:
                return true;
        }
    }

    private void startDragIfPulled(MotionEvent ev) {
        if (mDragging != 0 || mRefreshing || mLoadingMore || !isEnabled()) {
            return;
        }
        float dy = ev.getY() - mDownY;
        // In this stub a pull only starts when the matching listener is set. The library instead
        // gates pulls with setRefreshEnabled and setLoadMoreEnabled, which this stub lacks.
        if (dy > mTouchSlop && mHeaderView != null && mRefreshListener != null
                && !mTargetView.canScrollVertically(-1)) {
            mDragging = 1;
        } else if (dy < -mTouchSlop && mFooterView != null && mLoadMoreListener != null
                && !mTargetView.canScrollVertically(1)) {
            mDragging = -1;
        } else {
            return;
        }
        mDownY = ev.getY();
        cancelAnimator();
        trigger(mDragging > 0 ? mHeaderView : mFooterView).onPrepare();
    }

    private void release() {
        View view = mDragging > 0 ? mHeaderView : mFooterView;
        if (Math.abs(mOffset) >= view.getHeight() && view.getHeight() > 0) {
            if (mDragging > 0) {
                mRefreshing = true;
            } else {
                mLoadingMore = true;
            }
            trigger(view).onRelease();
            startRunning(mDragging);
        } else {
            final SwipeTrigger trigger = trigger(view);
            scrollTo(0, false, new Runnable() {
                @Override
                public void run() {
                    trigger.onReset();
                }
            });
        }
    }

    /** Scrolls the header (direction 1) or footer (-1) fully in, then starts its job. */
    private void startRunning(final int direction) {
        final View view = direction > 0 ? mHeaderView : mFooterView;
        int end = direction > 0 ? view.getMeasuredHeight() : -view.getMeasuredHeight();
        scrollTo(end, false, new Runnable() {
            @Override
            public void run() {
                if (direction > 0 && mRefreshing) {
                    if (view instanceof SwipeRefreshTrigger) {
                        ((SwipeRefreshTrigger) view).onRefresh();
                    }
                    mRefreshListener.onRefresh();
                } else if (direction < 0 && mLoadingMore) {
                    if (view instanceof SwipeLoadMoreTrigger) {
                        ((SwipeLoadMoreTrigger) view).onLoadMore();
                    }
                    mLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    private void finish(View view) {
        mRefreshing = false;
        mLoadingMore = false;
        cancelAnimator();
        final SwipeTrigger trigger = trigger(view);
        trigger.onComplete();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, true, new Runnable() {
                    @Override
                    public void run() {
                        trigger.onReset();
                    }
                });
            }
        }, COMPLETE_DELAY);
    }

    private void scrollTo(int end, final boolean complete, final Runnable endAction) {
        cancelAnimator();
        final View view = mOffset > 0 || end > 0 ? mHeaderView : mFooterView;
        mAnimator = ValueAnimator.ofInt(mOffset, end);
        mAnimator.setDuration(SCROLL_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
                if (view != null) {
                    trigger(view).onMove(mOffset, complete, true);
                }
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    endAction.run();
                }
            }
        });
        mAnimator.start();
    }

    private void cancelAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void setOffset(int offset) {
        mOffset = offset;
        layoutChildren();
        invalidate();
    }

    private static final SwipeTrigger NO_TRIGGER = new NoTrigger();

    private static SwipeTrigger trigger(View view) {
        return view instanceof SwipeTrigger ? (SwipeTrigger) view : NO_TRIGGER;
    }

    /** Callbacks for a header or footer that is no SwipeTrigger: nothing to show. */
    private static class NoTrigger implements SwipeTrigger {
        @Override public void onPrepare() { }
        @Override public void onMove(int y, boolean isComplete, boolean automatic) { }
        @Override public void onRelease() { }
        @Override public void onComplete() { }
        @Override public void onReset() { }
    }
}
