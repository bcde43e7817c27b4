/*
 * Four toast styles as distinct powers of two; BaseActivity.showMessage passes only these to
 * MessageDelegate.
 */
package com.melberix.android.common.arms.mvp;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 定义Message样式的通用接口.
 */
public interface MessageType {
    int TOAST_SUCCESS = 1;  //success
    int TOAST_WARNING = 2;  //warning
    int TOAST_NORMAL = 4; //normal
    int TOAST_ERROR = 8; //error

    /**
     * Source-only annotation, so lint checks the allowed values, not the runtime.
     */
    @IntDef({TOAST_SUCCESS, TOAST_WARNING, TOAST_NORMAL, TOAST_ERROR})
    @Retention(RetentionPolicy.SOURCE)
    @interface ParamMessageType{}
}
