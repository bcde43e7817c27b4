/*
 * Supplies HttpLoggingInterceptor instances through HttpModule.provideLoggerIntercepter. That
 * method takes no arguments, so this factory needs only the module.
 */
package com.melberix.android.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpModule_ProvideLoggerIntercepterFactory
    implements Factory<HttpLoggingInterceptor> {
  private final HttpModule module;

  public HttpModule_ProvideLoggerIntercepterFactory(HttpModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // A null result from the module becomes a NullPointerException here. The static proxy below
    // calls the same module method without this check.
    return Preconditions.checkNotNull(
        module.provideLoggerIntercepter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpLoggingInterceptor> create(HttpModule module) {
    return new HttpModule_ProvideLoggerIntercepterFactory(module);
  }

  /** Proxies {@link HttpModule#provideLoggerIntercepter()}. */
  public static HttpLoggingInterceptor proxyProvideLoggerIntercepter(HttpModule instance) {
    return instance.provideLoggerIntercepter();
  }
}
