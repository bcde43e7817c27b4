package com.melberix.android.common.arms.lifecycle;

import android.app.Application;

import b.a.b_2;

import javax.a.a_2;

import org.greenrobot.eventbus.c_2;

public final class AppManager_Factory implements b_2<AppManager> {
  private final a_2<Application> applicationProvider;

  private final a_2<c_2> eventBusProvider;

  public AppManager_Factory(a_2<Application> applicationProvider, a_2<c_2> eventBusProvider) {
    // These null checks run only with assertions enabled. Otherwise a null provider surfaces as an
    // exception in get().
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public AppManager get() {
    // Every get() constructs a separate AppManager.
    return new AppManager(applicationProvider.get(), eventBusProvider.get());
  }

  public static b_2<AppManager> create(
      a_2<Application> applicationProvider, a_2<c_2> eventBusProvider) {
    return new AppManager_Factory(applicationProvider, eventBusProvider);
  }
}
