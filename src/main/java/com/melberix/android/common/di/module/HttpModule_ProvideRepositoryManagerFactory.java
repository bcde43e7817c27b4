/*
 * Exposes HttpModule.provideRepositoryManager as a Dagger Factory of IRepositoryManager. The
 * module is its only state, and every result gets a non-null check.
 */
package com.melberix.android.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.melberix.android.common.http.IRepositoryManager;

public final class HttpModule_ProvideRepositoryManagerFactory
    implements Factory<IRepositoryManager> {
  private final HttpModule module;

  public HttpModule_ProvideRepositoryManagerFactory(HttpModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IRepositoryManager get() {
    // The module method takes no arguments, so nothing is fetched from other providers before it
    // runs.
    return Preconditions.checkNotNull(
        module.provideRepositoryManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IRepositoryManager> create(HttpModule module) {
    return new HttpModule_ProvideRepositoryManagerFactory(module);
  }

  /** Proxies {@link HttpModule#provideRepositoryManager()}. */
  public static IRepositoryManager proxyProvideRepositoryManager(HttpModule instance) {
    // Calls the module directly, without the null check.
    return instance.provideRepositoryManager();
  }
}
