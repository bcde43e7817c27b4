/*
 * Handler that forwards every message it receives to a MessageCallback. It also keeps a weak
 * reference to a referent so that the referent is not held strongly.
 */
package com.melberix.box.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Weak Handler Implementation
 */
public class WeakHandler<T> extends Handler {

    private WeakReference<T> contextRef;

    private MessageCallback callback;

    public WeakHandler(T referent, MessageCallback handleBack) {
        // A WeakReference does not stop the referent from being garbage-collected while messages
        // are pending.
        contextRef = new WeakReference<>(referent);
        this.callback = handleBack;
    }

    @Override
    public void handleMessage(Message msg) {
        // With a null callback, messages are consumed and ignored.
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    public interface MessageCallback {
        void onMessage(Message msg);
    }
}
