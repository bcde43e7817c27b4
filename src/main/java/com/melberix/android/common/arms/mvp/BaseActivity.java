/*
 * Base activity for MVP screens. onCreate lets content draw under the status bar, inflates the
 * layout from contentViewId(), and places it by the sign of actionBarId(): below an inflated
 * toolbar, alone, or below a colored strip. ButterKnife binds only after the layout is set. The
 * presenter field is driven from onStart and onDestroy, and IView calls map to toasts, activity
 * launches and finish().
 */
package com.melberix.android.common.arms.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melberix.android.common.R;
import com.melberix.android.common.di.component.AppComponent;
import com.melberix.android.common.utils.DevUtil;
import com.melberix.android.common.view.XLinearLayout;
import com.growingio.android.sdk.agent.VdsAgent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 定制Activity的基类.
 */
public abstract class BaseActivity<P extends IPresenter> extends RxAppCompatActivity implements IView {
    protected abstract int contentViewId();

    /**
     * Default 0 takes the colored-strip branch in onCreate; a positive value is a toolbar layout
     * id, and a negative one shows the content alone.
     */
    protected int actionBarId(){
        return 0;
    }

    protected void attachAppComponent(AppComponent appComponent){}

    public static final int IMMERSION = 0;  //沉浸式状态栏模式
    public static final int FULLSCREEN = -1;  //全屏模式

    private MessageDelegate msgDelegate;
    public P presenter;
    /**
     * Stays null unless onCreate finds toolbar_title_tv; setTitle checks it.
     */
    private TextView titleTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and up the layout extends behind a transparent status bar; on 19 and 20 only
        // the translucent flag is set; below 19 the window keeps its default.
        if( Build.VERSION.SDK_INT >= 21 ) {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
        }else if( Build.VERSION.SDK_INT >= 19 ) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        msgDelegate = MessageDelegate.getInstance();
        View contentView = View.inflate(this, contentViewId(), null);

        if (actionBarId() > 0) {
            View actionBarRoot = View.inflate(this, actionBarId(), null);
            Toolbar toolbar = ButterKnife.findById(actionBarRoot, R.id.lib_toolbar);
            FrameLayout.LayoutParams contentLp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            // measure(0, 0) passes UNSPECIFIED specs, so the bar reports its natural height, which
            // becomes both the content's top margin and the bar's height; a 56px bar, for example,
            // leaves the content starting at 56px.
            actionBarRoot.measure(0, 0);
            contentLp.topMargin = actionBarRoot.getMeasuredHeight();
            // The content is set first and the bar added after it, so the bar lies on top in the
            // same content frame.
            setContentView(contentView, contentLp);
            addContentView(actionBarRoot, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    contentLp.topMargin));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            // If the lookup throws, titleTv stays null and setTitle falls back to the activity
            // title.
            try {
                titleTv = ButterKnife.findById(toolbar, R.id.toolbar_title_tv);
            }catch (Exception ignore){
                DevUtil.d("baseActivity", "can't find toolbar_title_tv");
            }
        }else if(actionBarId() < 0){
            setContentView(contentView);
        } else{
            View statusBar = new XLinearLayout(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            statusBar.setLayoutParams(params);
            // The strip is opaque; whatever height XLinearLayout measures to is the amount the
            // content is pushed down.
            statusBar.setBackgroundColor(0xff37414b);

            FrameLayout.LayoutParams contentLp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            statusBar.measure(0, 0);
            contentLp.topMargin = statusBar.getMeasuredHeight();
            setContentView(contentView, contentLp);
            addContentView(statusBar, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    contentLp.topMargin));

        }
        // Binding comes after every branch has set the content view, so ButterKnife can find the
        // views.
        ButterKnife.bind(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        if(titleTv != null){
            titleTv.setText(title);
        }else{
            super.setTitle(title);
        }
    }

    public void onLeftClick(View view){
        finish();
    }

    @Override
    public void showMessage(@NonNull String message, @MessageType.ParamMessageType int type) {
        switch (type) {
            case MessageType.TOAST_ERROR:
            case MessageType.TOAST_NORMAL:
            case MessageType.TOAST_WARNING:
            case MessageType.TOAST_SUCCESS:{
                msgDelegate.showToastMessage(this, message, type);
                break;
            }
        }
    }

    public Intent intent(Class<? extends Activity> cls){
        Intent intent = new Intent(this, cls);
        return intent;
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        if(!(this instanceof Context)){
            this.startActivity(intent);
        }else{
            VdsAgent.startActivity((Context) this, intent);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    public P getPresenter() {
        return presenter;
    }

    /**
     * This class never assigns presenter, so these calls are skipped unless a subclass or caller
     * sets it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if(presenter != null){
            presenter.onStart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field drops the reference and keeps a later onDestroy from calling the
        // presenter again.
        if(presenter != null){
            presenter.onDestroy();
            presenter = null;
        }
    }
}
