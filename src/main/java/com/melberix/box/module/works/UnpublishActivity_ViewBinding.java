/*
 * Binds the UnpublishActivity's header, author and recommendation views into its fields and routes
 * clicks on five views to the single onClick(View) method; unbind reverses both. layout3 is stored
 * as a field, while backIV, iv_delete, btn_publish and debug are looked up only to attach a
 * listener and are never stored on the activity. A second unbind throws.
 */
package com.melberix.box.module.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melberix.box.R;
import com.melberix.box.view.LoadingView;
import com.facebook.drawee.view.SimpleDraweeView;

public class UnpublishActivity_ViewBinding implements Unbinder {
    private UnpublishActivity target;
    /**
     * backClickView holds the layout3 view and backIVClickView holds backIV; unbind needs all five
     * of these fields to be set.
     */
    private View backClickView;
    private View backIVClickView;
    private View deleteClickView;
    private View publishClickView;
    private View debugClickView;

    @UiThread
    public UnpublishActivity_ViewBinding(UnpublishActivity target, View source) {
        this.target = target;

        // 1.头部背景
        target.bgIV = Utils.findRequiredViewAsType(source, R.id.bgIV, "field 'bgIV'", SimpleDraweeView.class);
        target.worksNameView = Utils.findRequiredViewAsType(source, R.id.worksName, "field 'worksNameView'", TextView.class);
        target.pushTimeView = Utils.findRequiredViewAsType(source, R.id.pushTime, "field 'pushTimeView'", TextView.class);
        target.descriptionView = Utils.findRequiredViewAsType(source, R.id.descriptionText, "field 'descriptionView'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.layout3, "field 'layout3' and method 'onClick'");
        target.layout3 = view;
        backClickView = view;
        // All five listeners are ButterKnife debouncing listeners that share one flag, so after
        // one fires, clicks on any bound view are ignored until a reset posted to the main thread
        // runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClick receives every click in this class, so p0 is the only way to tell
                // layout3, back, delete, publish and debug apart.
                target.onClick(p0);
            }
        });
        // 2.作者
        target.sv_author = Utils.findRequiredViewAsType(source, R.id.sv_author, "field 'sv_author'", SimpleDraweeView.class);
        target.nickNameView = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickNameView'", TextView.class);
        target.psonDescriptView = Utils.findRequiredViewAsType(source, R.id.psonDescript, "field 'psonDescriptView'", TextView.class);
        // 3.热门+推荐
        target.mLoadView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadView'", LoadingView.class);
        target.recommendTV = Utils.findRequiredViewAsType(source, R.id.recommendTV, "field 'recommendTV'", TextView.class);
        target.hotTV = Utils.findRequiredViewAsType(source, R.id.hotTV, "field 'hotTV'", TextView.class);
        // The description names only the method, because backIV is bound for its click alone and
        // no activity field receives it.
        view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
        backIVClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
        deleteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_publish, "method 'onClick'");
        publishClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.debug, "method 'onClick'");
        debugClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Builds a three-element array in the order tab1TV, tab2TV, tab3TV, so labelViews[0] is
        // tab1TV.
        target.labelViews = Utils.arrayOf(
                Utils.findRequiredViewAsType(source, R.id.tab1TV, "field 'labelViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tab2TV, "field 'labelViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tab3TV, "field 'labelViews'", TextView.class)
        );
    }

    @Override
    @CallSuper
    public void unbind() {
        UnpublishActivity target = this.target;
        // Throws on a repeat call because the first call nulls target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bgIV = null;
        target.worksNameView = null;
        target.pushTimeView = null;
        target.descriptionView = null;
        target.layout3 = null;

        // 2.作者
        target.sv_author = null;
        target.nickNameView = null;
        target.psonDescriptView = null;

        // 3.热门+推荐
        target.mLoadView = null;
        target.recommendTV = null;
        target.hotTV = null;

        target.labelViews = null;

        // Removing the listeners drops the activity they captured. The four click-only views are
        // reachable only through these fields, so this is their only cleanup.
        backClickView.setOnClickListener(null);
        backClickView = null;
        backIVClickView.setOnClickListener(null);
        backIVClickView = null;
        deleteClickView.setOnClickListener(null);
        deleteClickView = null;
        publishClickView.setOnClickListener(null);
        publishClickView = null;
        debugClickView.setOnClickListener(null);
        debugClickView = null;
    }
}
