/*
 * Keeps the live activities in creation order together with the foreground one, as fed by
 * ActivityLifecycle. The list methods are synchronized on the manager, while the current-activity
 * field is read and written without taking that lock.
 */
package com.melberix.android.common.arms.lifecycle;

import android.app.Activity;
import android.app.Application;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedList;
import java.util.List;

/**
 * 管理所有的Activity. 由{@link ActivityLifecycle}在各生命周期喂入.
 */
public class AppManager {
    private Application mApplication;
    private EventBus mEventBus;
    //所有存活的Activity, 最后一个在栈顶
    private final List<Activity> mActivityList = new LinkedList<>();
    //当前在前台的Activity
    private Activity mCurrentActivity;

    public AppManager(Application application, EventBus eventBus) {
        this.mApplication = application;
        this.mEventBus = eventBus;
    }

    public synchronized void addActivity(Activity activity) {
        // contains keeps each activity in the list once; on a LinkedList it is a linear scan.
        if (!mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        mActivityList.remove(activity);
        // Clearing the current reference as well means getCurrentActivity never returns an
        // activity after its destruction has been recorded.
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.mCurrentActivity = currentActivity;
    }

    /**
     * 前台的Activity, 没有时为null
     */
    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * 最近创建且未销毁的Activity, 没有时为null
     */
    public synchronized Activity getTopActivity() {
        // The last element is the most recently added; with the list [A, B] this returns B, and
        // after B is destroyed it returns A.
        return mActivityList.isEmpty() ? null : mActivityList.get(mActivityList.size() - 1);
    }

    /**
     * 关闭所有Activity
     */
    public synchronized void killAll() {
        // The loop runs over a copy, so anything that removes entries during finish() cannot break
        // the iteration.
        for (Activity activity : new LinkedList<>(mActivityList)) {
            activity.finish();
        }
        // The list is emptied at once instead of waiting for destroy callbacks; later
        // removeActivity calls for these activities find nothing to remove.
        mActivityList.clear();
    }

    /**
     * 退出应用: 关闭所有Activity
     */
    public void AppExit() {
        killAll();
    }

    public Application getApplication() {
        return mApplication;
    }
}
