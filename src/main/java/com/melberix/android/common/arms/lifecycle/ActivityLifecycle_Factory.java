/*
 * Factory that builds a new ActivityLifecycle on each get(), pulling an AppManager and an
 * Application from its two providers at that moment. DaggerAppComponent wraps it in DoubleCheck,
 * so there it builds only once.
 */
package com.melberix.android.common.arms.lifecycle;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityLifecycle_Factory implements Factory<ActivityLifecycle> {
  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public ActivityLifecycle_Factory(
      Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider throws
    // NullPointerException in get().
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ActivityLifecycle get() {
    return new ActivityLifecycle(appManagerProvider.get(), applicationProvider.get());
  }

  public static Factory<ActivityLifecycle> create(
      Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider) {
    return new ActivityLifecycle_Factory(appManagerProvider, applicationProvider);
  }
}
