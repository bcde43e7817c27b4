/*
 * A status overlay that inflates one layout holding a loading panel, an error panel with a retry
 * button and an empty panel, and switches between them. The constructor reads styled attributes
 * into drawable ids and messages, falling back to the default resources, then inflates the layout
 * and binds the child views. showLoading, showError and showEmpty each make the whole view
 * visible, hide the other two panels and fill their own panel, while hide clears everything.
 * Bindings are dropped on detach and rebuilt on attach, and a tap on the retry button reaches the
 * RetryCallback given to setCallBack.
 */
package com.melberix.box.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melberix.box.R;
import com.melberix.box.StyleableIds;

public class LoadingView extends RelativeLayout {
    /**
     * 这是loading
     */
    @BindView(R.id.loadingView)
    View loadingView;
    /**
     * 正在加载
     */
    @BindView(R.id.loadingTv)
    TextView loadingTv;
    /**
     * loading pregoessbar
     */
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;

    /**
     * 这是错误错误界面
     */
    @BindView(R.id.errorView)
    View errorView;
    /**
     * 重试
     */
    @BindView(R.id.errorBtn)
    Button errorBtn;
    /**
     * 错误提示
     */
    @BindView(R.id.errorTv)
    TextView errorTv;

    /**
     * 这是空错误界面
     */
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.emptyIv)
    ImageView emptyIv;
    @BindView(R.id.emptyTv)
    TextView emptyTv;
    /**
     * loading 系列背景
     */

    @DrawableRes
    int loadingImage;

    @DrawableRes
    int loadingBarBg;
    /**
     * error 的按钮系列
     */
    @DrawableRes
    int errorBtnBg;

    /**
     * empty页面背景
     */
    @DrawableRes
    int emptyImage;
    /**
     * 错误提示
     */

    String errorMessage;
    /**
     * 空提示
     */
    String emptyMessage;
    /**
     * 默认资源
     */
    @DrawableRes
    final int defaultLoadingImage = R.drawable.loading_img;
    /**
     * Fallbacks used by the constructor when an attribute is missing, zero or empty.
     */
    @DrawableRes
    final int defaultLoadingBarBg = R.drawable.progressbar_rotate_bg;
    @DrawableRes
    final int defaultErrorBtnBg = R.drawable.publish_bg;
    @DrawableRes
    final int defaultEmptyImage = R.drawable.empty;

    @StringRes
    final int defaultErrorText = R.string.load_error;
    @StringRes
    final int defaultEmptyText = R.string.load_empty;
    @StringRes
    final int defaultLoadingText = R.string.load_being;

    /**
     * 加载提示
     */
    String loadingMessage;

    /**
     * Non-null exactly while the child fields are bound; nulling it after unbind keeps a second
     * detach from unbinding again, which the binding would reject with an exception.
     */
    private Unbinder unbinder;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.Styleable.LoadingView);
        // Indices follow StyleableIds.Styleable.LoadingView: 0 and 1 give the loading drawables
        // with 0 as the not-set marker, 2 and 3 fall back to defaults directly, and 4 to 6 give
        // the messages, which are null when absent.
        loadingImage = typedArray.getResourceId(0, 0);
        loadingBarBg = typedArray.getResourceId(1, 0);
        errorBtnBg = typedArray.getResourceId(2, defaultErrorBtnBg);
        emptyImage = typedArray.getResourceId(3, defaultEmptyImage);
        errorMessage = typedArray.getString(6);
        emptyMessage = typedArray.getString(5);
        loadingMessage = typedArray.getString(4);
        // The two loading drawables are replaced as a pair: if only loadingImage is set,
        // loadingBarBg is 0 and both become the defaults, so a custom image is never combined with
        // the default bar background.
        if (0 == loadingImage || 0 == loadingBarBg) {
            loadingImage = defaultLoadingImage;
            loadingBarBg = defaultLoadingBarBg;
        }
        // A missing attribute gives null, and an empty string counts the same, so either way the
        // message becomes the default string resource.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = getResources().getString(defaultErrorText);
        }
        if (TextUtils.isEmpty(emptyMessage)) {
            emptyMessage = getResources().getString(defaultEmptyText);
        }
        if (TextUtils.isEmpty(loadingMessage)) {
            loadingMessage = getResources().getString(defaultLoadingText);
        }
        // Recycled before initView, since every value needed later has already been copied into a
        // field.
        typedArray.recycle();
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with a null parent drops the layout root's XML width and height; addView then
        // gives it RelativeLayout's default wrap_content params.
        View rootView = LayoutInflater.from(context).inflate(R.layout.loading_view, null);
        addView(rootView);
        // The @BindView fields stay null until this call, and after a detach until the next attach.
        unbinder = ButterKnife.bind(this, rootView);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view attached again after a detach binds its views again.
        if (null == unbinder) unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbind nulls every bound view until onAttachedToWindow binds them again.
        if (null != unbinder) unbinder.unbind();
        unbinder = null;
    }

    /**
     * 显示emptyView
     */
    public void showEmpty() {
        // Steps run in a fixed order: the container becomes visible, the other panels go GONE,
        // then the empty panel and its children are shown and filled. Any exception, such as from
        // a field that is null while detached, is printed and the call returns normally.
        try {
            show();
            hideLoading();
            hideError();
            emptyTv.setVisibility(VISIBLE);
            emptyIv.setVisibility(VISIBLE);
            emptyView.setVisibility(VISIBLE);
            emptyTv.setText(emptyMessage);
            emptyIv.setImageResource(emptyImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示errorView
     */
    public void showError() {
        // Same pattern as showEmpty for the error panel; the button background is applied again
        // from errorBtnBg on every call.
        try {
            show();
            hideLoading();
            hideEmpty();
            errorView.setVisibility(VISIBLE);
            errorTv.setVisibility(VISIBLE);
            errorBtn.setVisibility(VISIBLE);
            errorTv.setText(errorMessage);
            errorBtn.setBackgroundResource(errorBtnBg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示loadingView
     */
    public void showLoading() {
        // Same pattern for the loading panel; only its text is set here.
        try {
            show();
            hideEmpty();
            hideError();
            loadingView.setVisibility(VISIBLE);
            loadingTv.setVisibility(VISIBLE);
            loadingBar.setVisibility(VISIBLE);
            loadingTv.setText(loadingMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏emptyView
     */
    private void hideEmpty() {
        // Catches only NullPointerException, so each hide helper is a no-op while the fields are
        // unbound.
        try {
            emptyTv.setVisibility(GONE);
            emptyIv.setVisibility(GONE);
            emptyView.setVisibility(GONE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏errorView
     */
    private void hideError() {
        try {
            errorBtn.setVisibility(GONE);
            errorTv.setVisibility(GONE);
            errorView.setVisibility(GONE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏loadingView
     */
    private void hideLoading() {
        try {
            loadingTv.setVisibility(GONE);
            loadingBar.setVisibility(GONE);
            loadingView.setVisibility(GONE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏整个LoadingView
     */
    public void hide() {
        // Each helper swallows its own NullPointerException, so the container still becomes GONE
        // even when the child views are unbound.
        hideLoading();
        hideError();
        hideEmpty();
        setVisibility(GONE);
    }

    private void show() {
        setVisibility(VISIBLE);
    }

    @OnClick(R.id.errorBtn)
    void funcA() {
        // Reached through the binding's click listener on errorBtn; with no callback set, the tap
        // does nothing.
        if (callback != null) {
            callback.onRetry();
        }
    }

    private RetryCallback callback;

    /**
     * Holds a single callback: a later call replaces it, and null turns retry taps into no-ops.
     */
    public void setCallBack(RetryCallback callBack) {
        this.callback = callBack;
    }

    public interface RetryCallback {
        void onRetry();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
