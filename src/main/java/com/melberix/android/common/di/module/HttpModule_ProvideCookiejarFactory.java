/*
 * Supplies the PersistentCookieJar by reading an Application from its provider and handing it to
 * HttpModule.provideCookiejar each time get is called.
 */
package com.melberix.android.common.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.melberix.android.common.http.persistentcookiejar.PersistentCookieJar;

import javax.inject.Provider;

public final class HttpModule_ProvideCookiejarFactory implements Factory<PersistentCookieJar> {
  private final HttpModule module;

  private final Provider<Application> applicationProvider;

  public HttpModule_ProvideCookiejarFactory(
      HttpModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    // Checked the same way as the module, so a null provider is caught here only when assertions
    // are enabled.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PersistentCookieJar get() {
    // The provider is read on every call, not at construction, so the Application only has to be
    // available once get runs.
    return Preconditions.checkNotNull(
        module.provideCookiejar(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersistentCookieJar> create(
      HttpModule module, Provider<Application> applicationProvider) {
    return new HttpModule_ProvideCookiejarFactory(module, applicationProvider);
  }

  /** Proxies {@link HttpModule#provideCookiejar(Application)}. */
  public static PersistentCookieJar proxyProvideCookiejar(
      HttpModule instance, Application application) {
    // Passes the given Application straight through, with no null check on the result.
    return instance.provideCookiejar(application);
  }
}
