/*
 * Looks up the DetailActivity's views inside a source view, stores them in the activity's fields
 * and wires seven of them to click handlers; unbind undoes both. backIV, goGame, layout3 and
 * share_ll call funcB with the clicked view, collect_ll and praise_ll call funcA, and fl_operate
 * calls funcC with no argument. The object is single-use: after one unbind, a second call throws.
 */
package com.melberix.box.module.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melberix.box.R;
import com.melberix.box.view.LoadingView;
import com.facebook.drawee.view.SimpleDraweeView;

public class DetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    private DetailActivity target;

    /**
     * These hold the seven views that got listeners, so unbind can still reach and clear those
     * listeners after it has nulled the activity's fields.
     */
    private View backClickView;
    private View goGameClickView;
    private View layout3ClickView;
    private View collectClickView;
    private View praiseClickView;
    private View shareClickView;
    private View operateClickView;

    /**
     * Must run on the main thread. Every lookup is required: if an id is missing from source, or a
     * typed view has another class, ButterKnife throws IllegalStateException naming the field from
     * the description string.
     */
    @UiThread
    public DetailActivity_ViewBinding(DetailActivity target, View source) {
        this.target = target;

        // 1.头部背景
        View view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'funcB'");
        target.backIV = view;
        backClickView = view;
        // ButterKnife's debouncing listeners share one static enabled flag and re-enable it by
        // posting to the main thread. Only one bound click is handled until that post runs, so a
        // double tap on backIV within one frame calls funcB once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // funcB receives clicks from backIV, goGame, layout3 and share_ll; the view in p0
                // is the only thing that differs between them.
                target.funcB(p0);
            }
        });

        target.bgIV = Utils.findRequiredViewAsType(source, R.id.bgIV, "field 'bgIV'", SimpleDraweeView.class);
        target.worksNameView = Utils.findRequiredViewAsType(source, R.id.worksName, "field 'worksNameView'", TextView.class);

        view = Utils.findRequiredView(source, R.id.goGame, "field 'goGameView' and method 'funcB'");
        // The view found above serves both the field and the listener; castView throws
        // IllegalStateException if it is not an ImageView.
        target.goGameView = Utils.castView(view, R.id.goGame, "field 'goGameView'", ImageView.class);
        goGameClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.funcB(p0);
            }
        });

        target.pushTimeView = Utils.findRequiredViewAsType(source, R.id.pushTime, "field 'pushTimeView'", TextView.class);
        target.descriptionView = Utils.findRequiredViewAsType(source, R.id.descriptionText, "field 'descriptionView'", TextView.class);

        view = Utils.findRequiredView(source, R.id.layout3, "field 'layout3' and method 'funcB'");
        target.layout3 = view;
        layout3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.funcB(p0);
            }
        });

        // 2.作者
        target.sv_author = Utils.findRequiredViewAsType(source, R.id.sv_author, "field 'sv_author'", SimpleDraweeView.class);
        target.nickNameView = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickNameView'", TextView.class);
        target.psonDescriptView = Utils.findRequiredViewAsType(source, R.id.psonDescript, "field 'psonDescriptView'", TextView.class);

        // 3. 收藏+点赞
        target.collectIV = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'collectIV'", ImageView.class);
        target.collectTV = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'collectTV'", TextView.class);
        target.praiseIV = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'praiseIV'", ImageView.class);
        target.praiseTV = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'praiseTV'", TextView.class);

        // 4.热门+推荐
        target.mLoadView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadView'", LoadingView.class);
        target.recommendTV = Utils.findRequiredViewAsType(source, R.id.recommendTV, "field 'recommendTV'", TextView.class);
        target.hotTV = Utils.findRequiredViewAsType(source, R.id.hotTV, "field 'hotTV'", TextView.class);


        view = Utils.findRequiredView(source, R.id.collect_ll, "field 'collectLL' and method 'funcA'");
        target.collectLL = Utils.castView(view, R.id.collect_ll, "field 'collectLL'", LinearLayout.class);
        collectClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // collect_ll and praise_ll both call funcA, told apart only by p0.
                target.funcA(p0);

            }
        });


        view = Utils.findRequiredView(source, R.id.praise_ll, "field 'praiseLL' and method 'funcA'");
        target.praiseLL = Utils.castView(view, R.id.praise_ll, "field 'praiseLL'", LinearLayout.class);
        praiseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.funcA(p0);

            }
        });


        view = Utils.findRequiredView(source, R.id.share_ll, "field 'shareLL' and method 'funcB'");
        target.shareLL = Utils.castView(view, R.id.share_ll, "field 'shareLL'", LinearLayout.class);
        shareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.funcB(p0);

            }
        });
        view = Utils.findRequiredView(source, R.id.fl_operate, "field 'mFlOperate' and method 'funcC'");
        target.mFlOperate = Utils.castView(view, R.id.fl_operate, "field 'mFlOperate'", FrameLayout.class);
        operateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the other handlers, funcC gets no view argument, and fl_operate is the
                // only view in this class that calls it.
                target.funcC();

            }
        });

        // Builds the tab list in the fixed order tab1TV, tab2TV, tab3TV, so index 0 is tab1TV; any
        // code that indexes the list depends on this order.
        target.mTextViewList = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.tab1TV, "field 'mTextViewList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tab2TV, "field 'mTextViewList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tab3TV, "field 'mTextViewList'", TextView.class)
        );
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind throw instead of clearing the fields twice.
        this.target = null;

        target.backIV = null;
        target.bgIV = null;
        target.worksNameView = null;
        target.goGameView = null;
        target.pushTimeView = null;
        target.descriptionView = null;
        target.layout3 = null;

        // 2.作者
        target.sv_author = null;
        target.nickNameView = null;
        target.psonDescriptView = null;

        // 3.收藏+点赞
        target.collectIV = null;
        target.collectTV = null;
        target.praiseIV = null;
        target.praiseTV = null;

        // 4.热门+推荐
        target.mLoadView = null;
        target.recommendTV = null;
        target.hotTV = null;

        target.collectLL = null;

        target.praiseLL = null;
        target.shareLL = null;
        target.mFlOperate = null;
        target.mTextViewList = null;

        // Each listener captures the activity passed to the constructor, so removing the listeners
        // is what drops those references. The click views cannot be null here, because the
        // constructor either sets all seven or throws.
        backClickView.setOnClickListener(null);
        backClickView = null;
        goGameClickView.setOnClickListener(null);
        goGameClickView = null;
        layout3ClickView.setOnClickListener(null);
        layout3ClickView = null;

        collectClickView.setOnClickListener(null);
        collectClickView = null;
        praiseClickView.setOnClickListener(null);
        praiseClickView = null;
        shareClickView.setOnClickListener(null);
        shareClickView = null;
        operateClickView.setOnClickListener(null);
        operateClickView = null;
    }
}
