/*
 * Wraps a caller-supplied content view in a fixed dialog frame; the content view must contain
 * TextViews with ids title, ok and cancel. The Builder collects the context, the content view and
 * a ButtonListener, and build passes them to the private constructor. That constructor fills the
 * three texts, using string-resource defaults when a text is empty, wires the buttons and pins the
 * window near the top of the screen. Afterwards findViewCached and setTextById reach other views
 * inside the content view. Back presses and outside touches do not close the dialog; the listener
 * receives the content view so it can read inputs and dismiss.
 */
package com.melberix.box.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melberix.box.R;
import com.melberix.box.utils.DensityUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ReusableDialog extends Dialog {

    public interface ButtonListener {
        void onOkClick(View contentView);

        void onCancelClick(View contentView);
    }

    private TextView titleView;
    private TextView okView;
    private TextView cancelView;
    private View contentView;
    private Context context;
    private String title;
    private String okText;
    private String cancelText;

    private ButtonListener listener;
    private SparseArray<View> viewCache;

    private ReusableDialog(Builder builder, @StyleRes int themeResId) {
        super(builder.context, themeResId);
        context = builder.context;
        title = builder.title;
        okText = builder.okText;
        cancelText = builder.cancelText;
        contentView = builder.contentView;
        listener = builder.listener;

        // contentView must be set before build and must contain R.id.title, R.id.ok and
        // R.id.cancel, because findViewById is called on it directly here.
        titleView = (TextView) contentView.findViewById(R.id.title);
        // An empty or null title falls back to R.string.tip; the OK and cancel texts fall back the
        // same way to dialog_ok and dialog_no.
        if (TextUtils.isEmpty(title)) {
            titleView.setText(R.string.tip);
        } else {
            titleView.setText(title);
        }
        okView = (TextView) contentView.findViewById(R.id.ok);
        if (TextUtils.isEmpty(okText)) {
            okView.setText(R.string.dialog_ok);
        } else {
            okView.setText(okText);
        }
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                VdsAgent.onClick(this, view);
                if (listener != null) {
                    listener.onOkClick(contentView);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        cancelView = (TextView) contentView.findViewById(R.id.cancel);
        if (TextUtils.isEmpty(cancelText)) {
            cancelView.setText(R.string.dialog_no);
        } else {
            cancelView.setText(cancelText);
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                VdsAgent.onClick(this, view);
                if (listener != null) {
                    listener.onCancelClick(contentView);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        setContentView(contentView);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Because of Gravity.TOP below, params.y is an offset from the top edge rather than from
        // the centre; both the 175 and the 250 pass through DensityUtils.dp2px before being
        // stored.
        params.y = DensityUtils.dp2px(getContext(), 175.0F);
        params.width = DensityUtils.dp2px(getContext(), 250.0F);

        window.setGravity(Gravity.TOP);
        window.setAttributes(params);

        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // Clearing the decor background and padding lets the content view itself fill the width
        // set above and draw the visible frame.
        window.getDecorView().setPadding(0, 0, 0, 0);

        viewCache = new SparseArray<>();
    }

    // Looks the view up in the content view once and caches it by id
    public <T extends View> T findViewCached(@IdRes int viewId) {
        // A missing id is stored as null, and since get also returns null for it, the lookup
        // repeats on each call. The cast is unchecked, so a wrong T fails with a
        // ClassCastException at the caller's assignment.
        View view = viewCache.get(viewId);
        if (view == null) {
            view = contentView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }

    public void setTextById(@IdRes int viewId, @StringRes int strId) {
        View view = findViewCached(viewId);
        // Ids that are not found, or views that are not TextViews, are ignored without error.
        if (view != null && view instanceof TextView) {
            ((TextView) view).setText(strId);
        }
    }


    public static class Builder {
        private String title;
        private String okText;
        private String cancelText;
        private View contentView;
        private ButtonListener listener;
        /**
         * Passed to Dialog as is; if left at 0, the dialog uses the context's default dialog
         * theme.
         */
        @StyleRes
        private int themeResId;
        private Context context;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /**
         * Inflates only when no content view has been set yet, so the first inflateLayout wins,
         * while setContentView always replaces the view.
         */
        public Builder inflateLayout(@LayoutRes int layoutResId) {
            if (contentView == null) {
                View view = View.inflate(context, layoutResId, null);
                return setContentView(view);
            }
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }


        public Builder setListener(ButtonListener callBack) {
            this.listener = callBack;
            return this;
        }

        public ReusableDialog build() {
            return new ReusableDialog(this, themeResId);
        }
    }

}
