package com.melberix.android.common.arms.mvp;

/**
 * 业务逻辑的接口
 */
public interface IPresenter {
    //在框架中 {@link BaseActivity#onStart()} 时会被调用
    void onStart();

    //在框架中 {@link BaseActivity#onDestroy()} 时会被调用
    void onDestroy();
}
