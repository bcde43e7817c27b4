package com.melberix.common.login.util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the login requests in flight, so they can be disposed together.
 */
public class DisposableUtil {

    private static final CompositeDisposable DISPOSABLES = new CompositeDisposable();

    public static void add(Disposable disposable) {
        DISPOSABLES.add(disposable);
    }
}
