/*
 * Produces a Retrofit.Builder by calling HttpModule.providePRetrofitBuilder, which takes no
 * inputs, on every get, and rejects a null result.
 */
package com.melberix.android.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class HttpModule_ProvidePRetrofitBuilderFactory
    implements Factory<Retrofit.Builder> {
  private final HttpModule module;

  public HttpModule_ProvidePRetrofitBuilderFactory(HttpModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Retrofit.Builder get() {
    // Each call runs the module method again, so whether the same builder comes back is up to the
    // module.
    return Preconditions.checkNotNull(
        module.providePRetrofitBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit.Builder> create(HttpModule module) {
    return new HttpModule_ProvidePRetrofitBuilderFactory(module);
  }

  /** Proxies {@link HttpModule#providePRetrofitBuilder()}. */
  public static Retrofit.Builder proxyProvidePRetrofitBuilder(HttpModule instance) {
    // Returns the module's result directly, without the null check applied in get.
    return instance.providePRetrofitBuilder();
  }
}
