/*
 * Base service that refuses binding by returning a null binder and stays registered on an EventBus
 * from onCreate to onDestroy.
 */
package com.melberix.box.module.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.melberix.box.BaseApplication;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.di.DaggerViewInjector;
import com.melberix.box.di.ViewInjector;

import org.greenrobot.eventbus.EventBus;

public class CmBaseService extends Service {

    EventBus eventBus;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // eventBus is set only if a subclass's setupComponent injects it, for example through
        // CmBaseService_MembersInjector. It must be set by this point, or register is called on a
        // null field.
        setupComponent(BaseApplication.getInstance().getAppComponent());

        eventBus.register(this);
    }

    protected void setupComponent(CmAppComponent appComponent) {

    }


    protected ViewInjector createComponent(CmAppComponent appComponent) {
        return DaggerViewInjector
                .builder()
                .initialize(appComponent)
                .build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        eventBus.unregister(this);
    }
}
