/*
 * Declares the eleven objects the app-wide graph exposes. DaggerAppComponent implements each by
 * returning its DoubleCheck provider's instance, so repeated calls give back the same object.
 */
package com.melberix.android.common.di.component;

import android.app.Application;

import com.melberix.android.common.arms.lifecycle.ActivityLifecycle;
import com.melberix.android.common.arms.lifecycle.AppManager;
import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.android.common.http.IRepositoryManager;
import com.melberix.android.common.http.persistentcookiejar.PersistentCookieJar;
import com.melberix.android.common.utils.CrashReportUtil;
import com.melberix.android.common.utils.ProgressUtil;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

/**
 * Dagger2.0 注解构造器,就是一个接口 向外提供数据
 */
public interface AppComponent {
    Application Application();
    AppManager appManager();
    ActivityLifecycle activityLifecycle();
    EventBus eventBus();
    ProgressUtil progressUtil();
    CrashReportUtil crashUtil();
    IPresenter presenter();
    /**
     * In DaggerAppComponent this is the builder made from the PRetrofit builder and the
     * OkHttpClient, not the PRetrofit builder itself.
     */
    Retrofit.Builder httpBuilder();
    OkHttpClient httpClient();
    IRepositoryManager repositoryManager();
    PersistentCookieJar cookieJar();
}
