package com.melberix.box.module.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melberix.android.common.arms.mvp.BaseActivity;
import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.android.common.utils.Toasts;
import com.melberix.box.BaseApplication;
import com.melberix.box.R;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.di.DaggerViewInjector;
import com.melberix.box.di.ViewInjector;
import com.melberix.box.module.login.AccountManager;
import com.melberix.box.module.login.LoginFirstV2;
import com.melberix.box.module.webview.XwebActivity;
import com.melberix.box.utils.ActivityJumper;
import com.melberix.box.utils.AnalyticsTracker;
import com.melberix.box.utils.NetworkUtil;
import com.melberix.box.utils.ResourceUtil;
import com.melberix.box.utils.SharedPrefs;
import com.growingio.android.sdk.agent.VdsAgent;

import java.io.Serializable;

public abstract class CmBaseActivity<P extends IPresenter>
        extends BaseActivity<P> {

    /**
     * 界面之间的跳转
     *
     * @param args 成对出现的 名字,值 的key-value
     */
    public void navigate(Class<? extends Activity> ActiviyClass, Object... args) {
        Intent intent = new Intent(this, ActiviyClass);

        if (args != null) {
            for (int i = 0, len = args.length; i < len; i += 2) {
                intent.putExtra((String) args[i], (Serializable) args[i + 1]);
            }
        }

        // Starting through VdsAgent routes the launch through the GrowingIO agent. The plain
        // startActivity branch is kept for a receiver that is not a Context.
        if (this instanceof Context) {
            VdsAgent.startActivity((Context) this, intent);
        } else {
            startActivity(intent);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        attachAppComponent(BaseApplication.getInstance().getAppComponent().getAppComponent());
        setupComponent(BaseApplication.getInstance().getAppComponent());
    }

    protected void setupComponent(CmAppComponent appComponent) {

    }

    protected ViewInjector createComponent(CmAppComponent appComponent) {
        return DaggerViewInjector
                .builder()
                .initialize(appComponent)
                .build();
    }

    protected void onCreateClicked() {
        // 统计
        AnalyticsTracker.sendEvent("创作按钮",
                "点击创作按钮",
                null,
                0L
        );

        // A logged-out user is sent to login with a "go_create" flag stored. Nothing is opened
        // when offline; only a warning toast is shown.
        if (!AccountManager.getInstance().isLoggedIn()) {
            SharedPrefs.getInstance().putBoolean("go_create", true);
            ActivityJumper.getInstance().startActivityAndRemember(getContext(), LoginFirstV2.class);
        } else if (!NetworkUtil.isNetworkConnected(getContext())) {
            Toasts.shortWarn(getContext(), ResourceUtil.getStringResource(R.string.no_network));
        } else {
            Intent intent = new Intent(getContext(), XwebActivity.class);
            // If "box_url" was never saved, an empty string is passed to XwebActivity.
            intent.putExtra("box_url", SharedPrefs.getInstance().getString("box_url", ""));

            if (this instanceof Context) {
                VdsAgent.startActivity((Context) this, intent);
            } else {
                startActivity(intent);
            }
        }
    }

    /**
     * Back from the login that onCreateClicked asked for (ActivityJumper adds box_continue): the
     * creation carries on.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("box_continue", false) && SharedPrefs.getInstance().getBoolean("go_create", false)) {
            SharedPrefs.getInstance().putBoolean("go_create", false);
            onCreateClicked();
        }
    }

    @Override
    protected void onDestroy() {
        // This clears the activity ActivityJumper remembered, before the base teardown.
        ActivityJumper.getInstance().clearTargetActivity();
        super.onDestroy();
    }
}
