/*
 * Connects a LoadingView to the views under a source view. The constructor looks up each child by
 * id, stores it in the target's field with the expected type, and routes the error button's clicks
 * to funcA through a debouncing listener. unbind reverses this by nulling every field and removing
 * the click listener, and it works once per binding.
 */
package com.melberix.box.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melberix.box.R;

public class LoadingView_ViewBinding implements Unbinder {
    private LoadingView target;

    /**
     * Kept apart from target.errorBtn so unbind can still remove the listener after the target's
     * fields have been nulled.
     */
    private View errorButton;

    @UiThread
    public LoadingView_ViewBinding(LoadingView target, View source) {
        this.target = target;

        // Each lookup throws with the field name in its message if the id is absent or, for the
        // typed lookups, the view has another class, so a layout missing any of these ids cannot
        // be bound.
        target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
        target.loadingTv = Utils.findRequiredViewAsType(source, R.id.loadingTv, "field 'loadingTv'", TextView.class);
        target.errorView = Utils.findRequiredView(source, R.id.errorView, "field 'errorView'");
        View view;
        view = Utils.findRequiredView(source, R.id.errorBtn, "field 'errorBtn' and method 'funcA'");
        target.errorBtn = Utils.castView(view, R.id.errorBtn, "field 'errorBtn'", Button.class);
        errorButton = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so rapid taps on
        // retry reach funcA once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.funcA();
            }
        });
        target.errorTv = Utils.findRequiredViewAsType(source, R.id.errorTv, "field 'errorTv'", TextView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        target.emptyIv = Utils.findRequiredViewAsType(source, R.id.emptyIv, "field 'emptyIv'", ImageView.class);
        target.emptyTv = Utils.findRequiredViewAsType(source, R.id.emptyTv, "field 'emptyTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LoadingView target = this.target;
        // A second unbind throws, which is why LoadingView nulls its Unbinder after calling it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingView = null;
        target.loadingBar = null;
        target.loadingTv = null;
        target.errorView = null;
        target.errorBtn = null;
        target.errorTv = null;
        target.emptyView = null;
        target.emptyIv = null;
        target.emptyTv = null;

        errorButton.setOnClickListener(null);
        errorButton = null;
    }
}
