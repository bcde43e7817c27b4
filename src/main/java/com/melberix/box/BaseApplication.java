/*
 * Acts as the application delegate that Tinker loads. The constructor and onCreate publish the
 * single instance through getInstance, and onCreate starts analytics, dependency injection, the
 * Realm database, account state, crash reporting, the Fresco image pipeline and the WeChat API in
 * a fixed order. Activities passed to addActivity go into a list. A lifecycle callback drops each
 * one from that list when it is destroyed, and exit finishes all that remain. Static helpers
 * report the current process name and whether a given service is running.
 */
package com.melberix.box;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.ArrayMap;
import android.view.Display;
import android.view.WindowManager;

import cn.melberix.android.account.bean.UserInfoVO;

import com.melberix.android.common.di.component.AppComponent;
import com.melberix.android.common.di.component.DaggerAppComponent;
import com.melberix.android.common.di.module.AppModule;
import com.melberix.android.common.utils.DevUtil;
import com.melberix.box.db.RealmManager;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.di.DaggerCmAppComponent;
import com.melberix.box.module.share.ShareHelper;
import com.melberix.box.module.login.AccountManager;
import com.melberix.box.pojo.UserBaseInfo;
import com.melberix.box.utils.AnalyticsTracker;
import com.facebook.common.internal.Supplier;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.networkbench.agent.impl.NBSAppAgent;
import com.tencent.bugly.beta.Beta;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tinker.loader.app.DefaultApplicationLike;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BaseApplication extends DefaultApplicationLike {
    /**
     * One eighth of the heap limit in bytes, used as the Fresco bitmap cache budget; a 256 MB heap
     * gives 33554432.
     */
    private static int MAX_MEM = (int) (Runtime.getRuntime().maxMemory() / 8);
    private static BaseApplication instance;
    private List<Activity> activityList = new LinkedList<>();
    private IWXAPI api;
    public int AppWidth;
    public int AppHeight;
    /**
     * Limits in the order total size, entry count, eviction queue size, eviction queue entries and
     * largest entry. The eviction queue gets a third of MAX_MEM (11184810 bytes for a 256 MB heap)
     * and at most 30 entries; entry count and entry size are unbounded.
     */
    private final MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(MAX_MEM,
            Integer.MAX_VALUE, MAX_MEM / 3, 30,
            Integer.MAX_VALUE);

    public BaseApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                           long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
        // Set here as well as in onCreate, so getInstance returns this object from construction
        // onward.
        instance = this;
    }

    /**
     * Creates the WeChat API client for the wrapped application and registers the app id with it;
     * exit later unregisters through the same api field.
     */
    private void regToWX() {
        //AppRegister
        api = WXAPIFactory.createWXAPI(getApplication(), null);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }


    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Callers add activities here, and the destroy callback registered in onCreate removes them,
     * so destroyed activities drop out of the list exit walks.
     */
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * Finishes each tracked activity, then unregisters from WeChat; any throwable from that step
     * is printed and swallowed, so exit does not throw from it.
     */
    public void exit() {
        for (Activity activity : activityList) {
            activity.finish();
        }

        try {
            api.unregisterApp();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        // Only onActivityDestroyed does work, keeping activityList from holding on to destroyed
        // activities.
        registerActivityLifecycleCallback(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityList.remove(activity);
            }
        });

        AnalyticsTracker.init(getApplication(), false);

        initTingYun();

        // Must run before initBugly, which asks this component for its crash report helper.
        initAppComponent();

        RealmManager.initRealm(getApplication());

        DevUtil.init(getApplication(), false);


        // Must run before initBugly, which reads the login state and, when logged in, the current
        // user id.
        initAccount();

        initBugly();

        initFresco();

        initGrowingIo();

        regToWX();

        //获取屏幕的高宽
        AppWidth = getScreenWidth(getApplication());
        AppHeight = getScreenHeight(getApplication());
    }

    private CmAppComponent appComponent;

    /**
     * Builds the shared AppComponent around the application and wraps it in CmAppComponent. It
     * then registers that component's activity lifecycle callbacks on the wrapped application.
     * getAppComponent returns null until this has run.
     */
    private void initAppComponent() {
        AppComponent appComponent = DaggerAppComponent.builder().appModule(new AppModule(getApplication()))
                .build();

        this.appComponent = DaggerCmAppComponent.builder().appComponent(appComponent).build();

        registerActivityLifecycleCallback(this.appComponent.getActivityLifecycle());
    }


    public CmAppComponent getAppComponent() {
        return appComponent;
    }

    private void initTingYun() {
        NBSAppAgent.setLicenseKey("YOUR_TINGYUN_LICENSE_KEY").withLocationServiceEnabled(true).startInApplication(getApplication());

    }

    /**
     * Initialises AccountManager and the share SDK. If a user is already logged in, cached user
     * info is converted to UserBaseInfo and stored as the current user. A null result or a failure
     * leaves the current user unchanged.
     */
    private void initAccount() {
        AccountManager.init(getApplication());

        ShareHelper.initShareSdk();

        //刚进入app就拿取用户数据
        if (AccountManager.getInstance().isLoggedIn()) {
            //自动登陆获取用户基本信息
            AccountManager.getInstance().fetchCachedUserInfo(new AccountManager.Callback<UserInfoVO>() {
                @Override
                public void onSuccess(UserInfoVO infoVO) {
                    if (infoVO != null) {
                        UserBaseInfo userInfo = UserBaseInfo.transformObject(infoVO);
                        UserBaseInfo.setUser(userInfo);
                    }
                }

                @Override
                public void onFailure(String code, String message) {

                }
            });
        }
    }


    /**
     * Starts crash reporting with an extra isDebug entry of "false" and the user id as text, or
     * "0" when nobody is logged in.
     */
    private void initBugly() {
        Map<String, String> extraInfo = new ArrayMap<>();
        extraInfo.put("isDebug", String.valueOf(false));

        appComponent.getCrashReportUtil().initCrashReport(getApplication(), false,
                AccountManager.getInstance().isLoggedIn() ? String.valueOf(UserBaseInfo.getUser().getId()) : "0",
                extraInfo);

    }

    /**
     * Fresco must be initialised before any image is loaded. The Supplier returns the same
     * bitmapCacheParams object on every call, so the limits fixed at construction hold for the
     * whole run.
     */
    private void initFresco() {
        ImagePipelineConfig config = ImagePipelineConfig
                .newBuilder(getApplication())
                .setDownsampleEnabled(true)
                .setResizeAndRotateEnabledForNetwork(true)
                .setBitmapMemoryCacheParamsSupplier(new Supplier<MemoryCacheParams>() {
                    @Override
                    public MemoryCacheParams get() {
                        return getBitmapCacheParams();
                    }

                    public MemoryCacheParams getBitmapCacheParams() {
                        return bitmapCacheParams;
                    }
                }).build();
        //在 Application 的 onCreate 文件中初始化 fresco, 同时传入ImagePipelineConfig
        Fresco.initialize(getApplication(), config);
    }

    private void initGrowingIo() {
        GrowingIO.startWithConfiguration(getApplication(), new Configuration()
                .useID()
                .trackAllFragments()
                .setChannel("xiaomi")
                .setDebugMode(false)
        );
    }

    /**
     * Scans the running processes for the entry whose pid matches this process and returns its
     * name, or null when no entry matches.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(android.content.Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {

            if (appProcess.pid == pid) {

                return appProcess.processName;
            }
        }
        return null;
    }


    /**
     * Asks the system for at most 30 running services and returns true on the first whose class
     * name equals className exactly. An empty list, or a match beyond the first 30, yields false.
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager)
                mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(30);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }


    /**
     * Pixel width and height of the default display, read once in onCreate into AppWidth and
     * AppHeight.
     */
    private int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getWidth();
    }

    private int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getHeight();
    }


    /**
     * MultiDex is installed before Tinker so that classes from secondary dex files can be loaded
     * during Tinker's install.
     */
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        MultiDex.install(base);
        Beta.installTinker(this);
    }

    /**
     * Registers on the wrapped Application, because this delegate is not itself an Application;
     * API 14 is where registerActivityLifecycleCallbacks was added.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        getApplication().registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }
}
