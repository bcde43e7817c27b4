/*
 * Keeps the Application passed in at construction and returns it on request, and builds presenters
 * on demand.
 */
package com.melberix.android.common.di.module;

import android.app.Application;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.android.common.arms.mvp.IPresenterImpl;

public class AppModule {

    private Application mApplication;

    public AppModule(Application application) {
        mApplication = application;
    }

    public Application provideApplication(){
        return mApplication;
    }


    public IPresenter providePresenter(){
        // A new instance is created on every call, and nothing is cached here.
        return new IPresenterImpl();
    }

}
