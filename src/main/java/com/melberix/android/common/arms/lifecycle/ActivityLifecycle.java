/*
 * Registered as Application lifecycle callbacks, it keeps AppManager up to date. Creation adds an
 * activity, resume marks it current, pause clears current only if it is still that activity, and
 * destroy removes it.
 */
package com.melberix.android.common.arms.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 监听所有Activity的生命周期, 交给{@link AppManager}记录.
 */
public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private AppManager mAppManager;
    private Application mApplication;

    public ActivityLifecycle(AppManager appManager, Application application) {
        this.mAppManager = appManager;
        this.mApplication = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // addActivity ignores an activity that is already listed, so a repeated creation callback
        // for the same object does not add it twice.
        mAppManager.addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mAppManager.setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Compares identity, so a pause never clears a different activity that has already become
        // current.
        if (mAppManager.getCurrentActivity() == activity) {
            mAppManager.setCurrentActivity(null);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // removeActivity also clears the current activity when it is this one.
        mAppManager.removeActivity(activity);
    }
}
