/*
 * Builds ProgressUtil objects for Dagger: the constructor stores an AppManager provider, and each
 * get call asks that provider for an AppManager and passes it to a new ProgressUtil.
 */
package com.melberix.android.common.utils;

import dagger.internal.Factory;

import com.melberix.android.common.arms.lifecycle.AppManager;

import javax.inject.Provider;

public final class ProgressUtil_Factory implements Factory<ProgressUtil> {
  private final Provider<AppManager> appManagerProvider;

  public ProgressUtil_Factory(Provider<AppManager> appManagerProvider) {
    // The assert runs only when JVM assertions are enabled.
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public ProgressUtil get() {
    return new ProgressUtil(appManagerProvider.get());
  }

  public static Factory<ProgressUtil> create(Provider<AppManager> appManagerProvider) {
    return new ProgressUtil_Factory(appManagerProvider);
  }
}
