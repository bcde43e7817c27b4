/*
 * Posts a LoginVO to the account server and hands the reply to a LoginCallback on the main thread.
 * Each call builds a Retrofit client on the account SDK's OkHttpClient, with PlatformConfig's base
 * URL, Gson for the bodies and the RxJava 2 adapter for the Flowable. The SDK's CommonSubscriber
 * turns the reply into onSuccess or onFailure of a NetResultListener. That listener forwards to
 * the callback unless the activity is finishing.
 */
package com.melberix.common.login.service;

import android.app.Activity;

import cn.melberix.android.account.listener.NetResultListener;
import cn.melberix.android.account.net.HttpControl;
import cn.melberix.android.account.rx.CommonSubscriber;
import cn.melberix.android.account.util.PlatformConfig;

import com.melberix.common.login.bean.LoginResultVO;
import com.melberix.common.login.bean.LoginVO;
import com.melberix.common.login.callback.LoginCallback;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 密码登录 on the account server, through the account SDK's client (its cookies hold the session).
 */
public class LoginService {

    /**
     * Retrofit resolves this path against the base URL, which it requires to end in a slash.
     */
    interface LoginApi {
        @POST("account/login/password")
        Flowable<Response<LoginResultVO>> login(@Body LoginVO loginVO);
    }

    /**
     * The callback hears nothing once the activity is finishing.
     */
    public static Disposable login(final Activity activity, LoginVO loginVO, final LoginCallback callback) {
        LoginApi api = new Retrofit.Builder()
                .client(HttpControl.getInstance().getOkHttpClient())
                .baseUrl(PlatformConfig.getMelberixUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(LoginApi.class);
        // The request runs on the IO scheduler; results come back on the main thread, where the
        // callback may touch views.
        return api.login(loginVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<LoginResultVO>(new NetResultListener<LoginResultVO>() {
                    @Override
                    public void onSuccess(LoginResultVO result) {
                        // The request is not cancelled here, only its result dropped; disposing
                        // the returned Disposable is what stops it.
                        if (!activity.isFinishing()) callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (!activity.isFinishing()) callback.onFailure(code, msg);
                    }
                }) {
                });
    }
}
