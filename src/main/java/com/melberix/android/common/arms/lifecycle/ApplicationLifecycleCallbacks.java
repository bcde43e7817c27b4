/*
 * Callbacks for the application's onCreate and onTerminate, plus a hook that receives the
 * AppComponent.
 */
package com.melberix.android.common.arms.lifecycle;

import android.app.Application;

import com.melberix.android.common.di.component.AppComponent;

public interface ApplicationLifecycleCallbacks {

  void onCreate(Application application);

  void onTerminate();

  void initAppComponent(AppComponent appComponent);
}
