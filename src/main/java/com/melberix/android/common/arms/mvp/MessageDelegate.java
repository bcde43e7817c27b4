/*
 * A shared single instance that maps a MessageType constant to the matching short Toasts call.
 * Success, warning and error each have their own style, and any other value, including an unknown
 * code, shows a normal toast.
 */
package com.melberix.android.common.arms.mvp;

import android.content.Context;

import com.melberix.android.common.utils.Toasts;

/**
 * 按消息类型显示提示.
 */
public class MessageDelegate {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final MessageDelegate INSTANCE = new MessageDelegate();

    public static MessageDelegate getInstance() {
        return INSTANCE;
    }

    public void showToastMessage(Context context, String message, int type) {
        switch (type) {
            case MessageType.TOAST_SUCCESS:
                Toasts.shortSuccess(context, message);
                break;
            case MessageType.TOAST_WARNING:
                Toasts.shortWarn(context, message);
                break;
            case MessageType.TOAST_ERROR:
                Toasts.shortError(context, message);
                break;
            default:
                Toasts.shortNormal(context, message);
                break;
        }
    }
}
