/*
 * Base for the app's fragments, matching CmBaseActivity: it calls the setupComponent injection
 * hook and runs the same create-button flow of login, no-network warning or web page.
 * createComponent builds a ViewInjector from the app component for subclasses to use in that hook.
 */
package com.melberix.box.module.base;

import android.content.Context;
import android.content.Intent;

import com.melberix.android.common.arms.mvp.BaseFragment;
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

public abstract class CmBaseFragment extends BaseFragment {

    public CmBaseFragment() {
        // The hook runs inside the constructor, before a subclass's own field initializers and
        // constructor body, so an override must not rely on them. The application instance must
        // already exist at this point.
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

        if (!AccountManager.getInstance().isLoggedIn()) {
            SharedPrefs.getInstance().putBoolean("go_create", true);
            ActivityJumper.getInstance().startActivityAndRemember(getContext(), LoginFirstV2.class);
        } else if (!NetworkUtil.isNetworkConnected(getContext())) {
            Toasts.shortWarn(getContext(), ResourceUtil.getStringResource(R.string.no_network));
        } else {
            Intent intent = new Intent(getContext(), XwebActivity.class);
            intent.putExtra("box_url", SharedPrefs.getInstance().getString("box_url", ""));

            // The cast to Object lets the Context test compile for a fragment type. When the test
            // is false, the fragment's own startActivity launches the intent.
            if ((Object) this instanceof Context) {
                VdsAgent.startActivity((Context) (Object) this, intent);
            } else {
                startActivity(intent);
            }
        }
    }
}
