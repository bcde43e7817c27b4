/*
 * Builds one OkHttp client and one Retrofit instance for the account calls and hands them out
 * through a lazily created shared instance. init must run first: it keeps the context, builds the
 * client with a shared-preferences cookie jar, a header interceptor and optional body logging,
 * then points Retrofit at PlatformConfig's base URL. getLoginApi creates AccountApi proxies from
 * that Retrofit, and the cookie methods reopen the persisted cookies through the stored context.
 */
package cn.melberix.android.account.net;

import android.content.Context;

import cn.melberix.android.account.util.DeviceInformationUtil;
import cn.melberix.android.account.util.PlatformConfig;

import com.melberix.android.common.http.persistentcookiejar.ClearableCookieJar;
import com.melberix.android.common.http.persistentcookiejar.PersistentCookieJar;
import com.melberix.android.common.http.persistentcookiejar.cache.SetCookieCache;
import com.melberix.android.common.http.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@NBSInstrumented
public class HttpControl {

    /**
     * Volatile so the double-checked lock in getInstance never hands another thread a reference
     * before construction is visible.
     */
    private volatile static HttpControl mInstance;
    private static final int CONNECT_TIME_OUT = 10;

    private Retrofit mRetrofit;
    private OkHttpClient mOkHttpClient;
    private Context mContext;

    public static HttpControl getInstance() {
        // The outer check skips the lock once the instance exists; the inner one stops two threads
        // that both saw null from each building one.
        if (mInstance == null) {
            synchronized (HttpControl.class) {
                if (mInstance == null) {
                    mInstance = new HttpControl();
                }
            }
        }
        return mInstance;
    }

    public void init(Context context, boolean isShowLog){
        mContext=context;
        //请求日志拦截器
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        ClearableCookieJar cookieJar =
                new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));

        OkHttpClient.Builder builder = NBSOkHttp3Instrumentation.builderInit();
        builder
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .cookieJar(cookieJar)
                .addInterceptor(chain -> {
                    // Every request passes through here and gets the device header from
                    // DeviceInformationUtil before it proceeds.
                    Request request = chain.request()
                            .newBuilder()
                            .addHeader("X-MelbeRix-Mobile-Requested", DeviceInformationUtil.getHeader())
                            .build();
                    Response originalResponse = chain.proceed(request);

                    return originalResponse;
                });
        if (isShowLog) {
            // Added after the header interceptor, so the BODY-level log shows the request already
            // carrying that header; without isShowLog nothing is logged.
            builder.addInterceptor(httpLoggingInterceptor);
        }
        mOkHttpClient = builder.build();

        // Retrofit is built only here, so getLoginApi needs init to have run first.
        setBaseUrl(PlatformConfig.getMelberixUrl());
    }

    public OkHttpClient getOkHttpClient(){
        return mOkHttpClient;
    }

    public CookieJar getCookieJar(){
        // Each call builds a new jar over the shared-preferences store for mContext; it is not the
        // jar the client uses, and it needs init to have set mContext.
        ClearableCookieJar cookieJar =
                new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(mContext));
        return cookieJar;
    }

    public List<Cookie> getCookies(){
        SharedPrefsCookiePersistor sharedPrefsCookiePersistor=new SharedPrefsCookiePersistor(mContext);
        return sharedPrefsCookiePersistor.loadAll();
    }

    private void setBaseUrl(String baseUrl) {
        mRetrofit = new Retrofit.Builder()
                .client(mOkHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public AccountApi getLoginApi() {
        return mRetrofit.create(AccountApi.class);
    }
}
