/*
 * Dagger module that resolves the backend address and builds the networking objects. baseUrl()
 * feeds the named HttpUrl, which feeds the default Retrofit, and IRepositoryManager turns each
 * Retrofit into service interfaces. QQService and WXService use the QQ- and WX-named Retrofits,
 * and every other service uses the unnamed default. All providers are @Singleton, so within one
 * component the server choice is read once and later preference changes do not reach services
 * already built. The cache header strings at the end are used by WorkService; their max-age of
 * 259200 seconds is 72 hours.
 */
package com.melberix.box.http;

import com.melberix.android.common.http.IRepositoryManager;
import com.melberix.box.BaseApplication;
import com.melberix.box.utils.SharedPrefs;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.HttpUrl;

import retrofit2.Retrofit;

/**
 * 类名称：ApiModule  <br/>
 * 这是一个Dagger2注射模块的定义，用户提供网络库封装需要的对象引用，用于给其它模块的方法注入
 * 用@Module 注释来声明
 */
@Module
public class ApiModule {
    /**
     * baseOnlineUrl is the fallback whenever no server choice is saved or no application instance
     * exists.
     */
    public static final String baseDevUrl = "https://dev-backend.example";
    public static final String basePrewUrl = "https://backend-test.example";
    public static final String baseOnlineUrl = "https://api.example";
    //后台地址
    private static final String BASE_TAG = "melberix_api";
    private static final String BASE_QQ_TAG = "QQ_HOST";
    private static final String BASE_WX_TAG = "WX_HOST";

    /**
     * Used only while the melberix.server property is unset; with it set, the QQ and WX Retrofits
     * point at that server too.
     */
    private static final String BASE_QQ_URL = "https://graph.qq.com";
    private static final String BASE_WX_URL = "https://api.weixin.qq.com";

    //设置了系统属性 melberix.server 时, 所有后台地址都换成它
    public static final String SERVER_KEY = "melberix.server";
    public static final String SERVER_CHOICE_KEY = "server_url";

    /**
     * Starts from baseOnlineUrl when there is no application instance, otherwise from the saved
     * choice (which also defaults to baseOnlineUrl), and then lets a set melberix.server property
     * replace either. Example: with basePrewUrl saved and no property the result is basePrewUrl;
     * with the property set the result is the property, whatever was saved.
     */
    public static String baseUrl() {
        //设置页选的服务器 (Mine_setActivity), 系统属性 melberix.server 在它之上
        String chosen = BaseApplication.getInstance() == null ? baseOnlineUrl
                : SharedPrefs.getInstance().getString(SERVER_CHOICE_KEY, baseOnlineUrl);
        return System.getProperty(SERVER_KEY, chosen);
    }


    @Provides
    @Named(value = BASE_TAG)
    @Singleton
    HttpUrl provideBaseHttpUrl() {
        // HttpUrl.get throws IllegalArgumentException on a malformed string, so a bad saved URL or
        // property value fails when this is first requested.
        return HttpUrl.get(baseUrl());
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(Retrofit.Builder builder, @Named(value = BASE_TAG) HttpUrl
            baseUrl) {
        return builder
                .baseUrl(baseUrl)
                .build();
    }
    @Named(value = BASE_QQ_TAG)
    @Provides
    @Singleton
    Retrofit provideQQRetrofit(Retrofit.Builder builder) {
        return builder
                .baseUrl(HttpUrl.get(System.getProperty(SERVER_KEY, BASE_QQ_URL)))
                .build();
    }

    @Named(value = BASE_WX_TAG)
    @Provides
    @Singleton
    Retrofit provideWXRetrofit(Retrofit.Builder builder) {
        return builder
                .baseUrl(HttpUrl.get(System.getProperty(SERVER_KEY, BASE_WX_URL)))
                .build();
    }


    /**
     * Supplies UserService despite the method name.
     */
    @Singleton
    @Provides
    UserService provideMineService(Retrofit retrofit,
                                   IRepositoryManager repositoryManager) {
        return repositoryManager.obtainRetrofitService(retrofit, UserService.class);
    }

    @Singleton
    @Provides
    WorkService provideWorkService(Retrofit retrofit,
                                   IRepositoryManager repositoryManager) {
        return repositoryManager.obtainRetrofitService(retrofit, WorkService.class);
    }

    /**
     * Needs the QQ qualifier; without it Dagger would bind this service to the default backend
     * Retrofit.
     */
    @Singleton
    @Provides
    QQService provideQQService(@Named(value = BASE_QQ_TAG) Retrofit retrofit,
                               IRepositoryManager repositoryManager) {
        return repositoryManager.obtainRetrofitService(retrofit, QQService.class);
    }

    @Singleton
    @Provides
    AccountService provideAccountService(Retrofit retrofit,
                                         IRepositoryManager repositoryManager) {
        return repositoryManager.obtainRetrofitService(retrofit, AccountService.class);
    }

    @Singleton
    @Provides
    UpdateService provideUpdateService(Retrofit retrofit,
                                       IRepositoryManager repositoryManager) {
        return repositoryManager.obtainRetrofitService(retrofit, UpdateService.class);
    }

    @Singleton
    @Provides
    CommunityService provideCommunityService(Retrofit retrofit,
                                             IRepositoryManager repositoryManager) {
        return repositoryManager.obtainRetrofitService(retrofit, CommunityService.class);
    }

    @Singleton
    @Provides
    WikiService provideWikiService(Retrofit retrofit,
                                   IRepositoryManager repositoryManager) {
        return repositoryManager.obtainRetrofitService(retrofit, WikiService.class);
    }

    @Singleton
    @Provides
    PraiseService providePraiseService(Retrofit retrofit,
                                       IRepositoryManager repositoryManager) {
        return repositoryManager.obtainRetrofitService(retrofit, PraiseService.class);
    }

    /**
     * Bound the same way to the WX-named Retrofit.
     */
    @Singleton
    @Provides
    WXService provideWXService(@Named(value = BASE_WX_TAG) Retrofit retrofit,
                               IRepositoryManager repositoryManager) {
        return repositoryManager.obtainRetrofitService(retrofit, WXService.class);
    }

    /**
     * 缓存的消息头部
     */
    public static final String CACHE_TIME = "259200";
    //只读缓存
    public static final String CACHE_ONLY_FORCE = "Cache-Control: private, only-if-cached, max-age=" + CACHE_TIME;
    //强制缓存
    public static final String CACHE_RESPONSE_CACHE = "Response-Cache-Control: private, max-age=" + CACHE_TIME;
    //强制读取服务器数据
    public static final String CACHE_NETWORK_FORCE = "Cache-Control: private, no-cache";
}
