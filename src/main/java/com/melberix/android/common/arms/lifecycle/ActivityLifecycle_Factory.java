package com.melberix.android.common.arms.lifecycle;

import android.app.Application;

import b.a.b_2;

import javax.a.a_2;

public final class ActivityLifecycle_Factory implements b_2<ActivityLifecycle> {
  private final a_2<AppManager> appManagerProvider;

  private final a_2<Application> applicationProvider;

  public ActivityLifecycle_Factory(
      a_2<AppManager> appManagerProvider, a_2<Application> applicationProvider) {
    // assert checks only when assertions are enabled. Otherwise a null provider is stored and only
    // fails inside get().
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ActivityLifecycle get() {
    // Each call builds a new ActivityLifecycle from the providers' current values.
    return new ActivityLifecycle(appManagerProvider.get(), applicationProvider.get());
  }

  public static b_2<ActivityLifecycle> create(
      a_2<AppManager> appManagerProvider, a_2<Application> applicationProvider) {
    return new ActivityLifecycle_Factory(appManagerProvider, applicationProvider);
  }
}
