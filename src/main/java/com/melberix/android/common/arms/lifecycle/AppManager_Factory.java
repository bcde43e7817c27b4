/*
 * Factory that builds a new AppManager on each get() from the current Application and EventBus.
 * DaggerAppComponent wraps it in DoubleCheck, so only the first get() there constructs one.
 */
package com.melberix.android.common.arms.lifecycle;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AppManager_Factory implements Factory<AppManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<EventBus> eventBusProvider;

  public AppManager_Factory(Provider<Application> applicationProvider, Provider<EventBus> eventBusProvider) {
    // Asserts are skipped when assertions are disabled, and a null provider then fails inside
    // get().
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public AppManager get() {
    return new AppManager(applicationProvider.get(), eventBusProvider.get());
  }

  public static Factory<AppManager> create(
      Provider<Application> applicationProvider, Provider<EventBus> eventBusProvider) {
    return new AppManager_Factory(applicationProvider, eventBusProvider);
  }
}
