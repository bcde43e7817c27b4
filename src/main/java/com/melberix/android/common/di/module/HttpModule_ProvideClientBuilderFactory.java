/*
 * Supplies OkHttpClient.Builder objects to Dagger by calling HttpModule.provideClientBuilder on
 * each get. The static proxy method makes the same call for code that already holds a module
 * instance.
 */
package com.melberix.android.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final HttpModule module;

  public HttpModule_ProvideClientBuilderFactory(HttpModule module) {
    // This null check runs only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return Preconditions.checkNotNull(
        module.provideClientBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient.Builder> create(HttpModule module) {
    return new HttpModule_ProvideClientBuilderFactory(module);
  }

  /** Proxies {@link HttpModule#provideClientBuilder()}. */
  public static OkHttpClient.Builder proxyProvideClientBuilder(HttpModule instance) {
    // Unlike get, this path applies no null check to the result.
    return instance.provideClientBuilder();
  }
}
