/*
 * Builds the app's networking objects. An instrumented OkHttp builder gets 12-second connect and
 * read timeouts, the DNS client, one shared persistent cookie jar, a 10 MiB disk cache and two
 * interceptors. A Retrofit builder is then given that client, RxJava2 call adapters, and scalar
 * then Gson converters. The provide methods take their inputs as parameters, so callers pass in
 * what the other provide methods produced.
 */
package com.melberix.android.common.di.module;

import android.app.Application;

import com.melberix.android.common.http.DnsClient;
import com.melberix.android.common.http.IRepositoryManager;
import com.melberix.android.common.http.RepositoryManager;
import com.melberix.android.common.http.persistentcookiejar.PersistentCookieJar;
import com.melberix.android.common.http.persistentcookiejar.cache.SetCookieCache;
import com.melberix.android.common.http.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络相关的对象: OkHttp客户端(DNS, 日志, cookie, 缓存)和Retrofit构造器.
 */
public class HttpModule {
    //请求头里的这个字段, 作为响应的Cache-Control写入缓存
    public static final String RESPONSE_CACHE_CONTROL = "Response-Cache-Control";
    /**
     * Measured in seconds and applied to connect and read only; no write timeout is set here.
     */
    private static final int TIME_OUT = 12;
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes of disk cache under the app's cache directory.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;
    //客户端和组件共用一个cookie jar
    private PersistentCookieJar cookieJar;

    public HttpModule() {
    }

    OkHttpClient.Builder provideClientBuilder() {
        return NBSOkHttp3Instrumentation.builderInit();
    }

    OkHttpClient provideClient(Application application, OkHttpClient.Builder builder, DnsClient dnsClient,
                               HttpLoggingInterceptor intercepter) {
        // The logger is added as an application interceptor, so it logs each call once, including
        // calls answered from the cache. The Cache-Control rewriter is a network interceptor.
        return builder
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .dns(dnsClient)
                .cookieJar(provideCookiejar(application))
                .cache(new Cache(new File(application.getCacheDir(), "http"), CACHE_SIZE))
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Response response = chain.proceed(request);
                        String cacheControl = request.header(RESPONSE_CACHE_CONTROL);
                        // Without the request header, the server's own caching headers are left as
                        // they are.
                        if (cacheControl == null) {
                            return response;
                        }
                        return response.newBuilder()
                                .removeHeader("Pragma")
                                .header("Cache-Control", cacheControl)
                                .build();
                    }
                })
                .addInterceptor(intercepter)
                .build();
    }

    /**
     * Synchronized and created once, so every client built by this module shares one jar and the
     * login cookies it holds.
     */
    synchronized PersistentCookieJar provideCookiejar(Application application) {
        if (cookieJar == null) {
            cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(application));
        }
        return cookieJar;
    }

    DnsClient provideDnsClient() {
        return new DnsClient();
    }

    HttpLoggingInterceptor provideLoggerIntercepter() {
        // BASIC logs only the request and response lines, without headers or bodies.
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
    }

    Retrofit.Builder providePRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    Retrofit.Builder provideRetrofitBuilder(Retrofit.Builder builder, OkHttpClient client) {
        // Retrofit tries converters in the order they are added: String and primitive bodies go to
        // scalars, and everything else falls through to Gson. No base URL is set here, so callers
        // must add one before build().
        return builder
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
    }

    IRepositoryManager provideRepositoryManager() {
        // Returns a new manager on every call, so its service cache is shared only by code holding
        // the same object.
        return new RepositoryManager();
    }
}
