/*
 * Lists the app-wide objects that screens and services draw on: framework helpers (app manager,
 * activity lifecycle, event bus, progress and crash helpers), the parent AppComponent, a
 * presenter, the upload manager and the HTTP service interfaces. DaggerCmAppComponent implements
 * it on top of an AppComponent. DaggerViewInjector reads these getters to fill the fields of each
 * view.
 */
package com.melberix.box.di;

import com.melberix.android.common.arms.lifecycle.ActivityLifecycle;
import com.melberix.android.common.arms.lifecycle.AppManager;
import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.android.common.di.component.AppComponent;
import com.melberix.android.common.http.persistentcookiejar.PersistentCookieJar;
import com.melberix.android.common.utils.CrashReportUtil;
import com.melberix.android.common.utils.ProgressUtil;
import com.melberix.box.http.CommunityService;
import com.melberix.box.http.PraiseService;
import com.melberix.box.http.WikiService;
import com.melberix.box.http.UpdateService;
import com.melberix.box.http.UserService;
import com.melberix.box.http.WorkService;
import com.qiniu.android.storage.UploadManager;

import org.greenrobot.eventbus.EventBus;

public interface CmAppComponent
{
    AppManager getAppManager();
    ActivityLifecycle getActivityLifecycle();
    EventBus getEventBus();
    ProgressUtil getProgressUtil();
    CrashReportUtil getCrashReportUtil();
    AppComponent getAppComponent();
    /**
     * Every view injector except the UpdatedService one is built with this getter behind it, so a
     * null here makes injection of almost every screen fail with NullPointerException.
     */
    IPresenter getPresenter();
    UploadManager getUploadManager();
    UserService getUserService();
    WorkService getWorkService();
    UpdateService getUpdateService();
    CommunityService getCommunityService();
    PraiseService getPraiseService();
    WikiService getWikiService();
    //登录用户的会话 cookie, 退出时清空
    PersistentCookieJar getUserCache();
}
