package com.melberix.box.module.login;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import cn.melberix.android.account.MelbeRixAccount;
import cn.melberix.android.account.bean.UserInfoVO;
import cn.melberix.android.account.listener.UserInfoListener;
import cn.melberix.android.account.net.HttpControl;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melberix.box.model.UserBaseRecord;
import com.melberix.box.pojo.UserBaseInfo;
import com.melberix.box.view.LoadingView;

/**
 * The app's one door to the account SDK: login state, the cached user, the login prompt, logout.
 */
public class AccountManager {

    private static final String PID = "YOUR_PID";
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String LOGIN_SCREEN = "com.melberix.box.module.login.LoginFirstV2";
    private static final boolean DEBUG = false;

    private static volatile AccountManager sInstance;

    public interface Callback<T> {
        void onSuccess(T t);

        void onFailure(String code, String message);
    }

    private AccountManager() {
    }

    /**
     * Sets the SDK up: product, environment, WeChat and QQ keys, and its HTTP client.
     */
    public static void init(Application application) {
        MelbeRixAccount.Builder().init(application, PID).setEnv(0).setDebug(DEBUG).build();
        MelbeRixAccount.setWeChatAppKey(WECHAT_APP_ID, WECHAT_APP_SECRET);
        MelbeRixAccount.setQQAppKey(QQ_APP_ID);
        HttpControl.getInstance().init(application, DEBUG);
        sInstance = new AccountManager();
    }

    public static AccountManager getInstance() {
        if (sInstance == null) {
            synchronized (AccountManager.class) {
                if (sInstance == null) {
                    sInstance = new AccountManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * An expired login counts as logged out (and is dropped by the SDK).
     */
    public boolean isLoggedIn() {
        return MelbeRixAccount.isLogin();
    }

    /**
     * Answers at once, from the SDK's cache: callers read the user on the next line.
     */
    public void fetchCachedUserInfo(final Callback<UserInfoVO> callback) {
        MelbeRixAccount.getCachedUserInfo(new UserInfoListener() {
            @Override
            public void onSuccess(UserInfoVO userInfoVO) {
                callback.onSuccess(userInfoVO);
            }

            @Override
            public void onError(String code) {
                callback.onFailure(code, "");
            }
        });
    }

    /**
     * "请先登录": its confirm button opens the login screen.
     */
    public void showLoginDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("请先登录")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent().setClassName(context, LOGIN_SCREEN));
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * True when logged out: then the caller loads nothing and its loading view stops (a
     * LoadingView shows its empty state, a SwipeToLoadLayout stops refreshing and loading more).
     */
    public boolean checkLogin(View view) {
        if (isLoggedIn()) {
            return false;
        }
        if (view instanceof LoadingView) {
            ((LoadingView) view).showEmpty();
        } else if (view instanceof SwipeToLoadLayout) {
            ((SwipeToLoadLayout) view).setRefreshing(false);
            ((SwipeToLoadLayout) view).setLoadingMore(false);
        }
        return true;
    }

    /**
     * Drops the SDK's login and the app's current user.
     */
    public void logout() {
        MelbeRixAccount.logout();
        UserBaseInfo.setUser(null);
        UserBaseRecord.logout();
    }
}
