/*
 * Reusable transformer for compose(). The upstream subscription runs on the io scheduler, and
 * items, errors and completion are delivered downstream on the Android main thread.
 */
package com.melberix.box.http.core;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 在IO线程请求, 在主线程回调.
 */
public class IOTransformer<T> implements ObservableTransformer<T, T> {
    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
