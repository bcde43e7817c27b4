package com.melberix.android.common.arms.mvp;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

/**
 * 视图处理接口.
 */
public interface IView {
    //显示信息
    void showMessage(@NonNull String message, int messageType);

    //跳转Activity
    void launchActivity(@NonNull Intent intent);

    //杀死自己
    void killMyself();

    //获取Activity
    Context getContext();
}
