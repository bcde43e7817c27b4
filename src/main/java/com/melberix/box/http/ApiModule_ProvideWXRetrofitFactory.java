/*
 * Dagger Factory for the WX-named Retrofit: each get() pulls a builder from its provider and lets
 * ApiModule.provideWXRetrofit set the WX host, or the melberix.server override, before building.
 */
package com.melberix.box.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideWXRetrofitFactory
    implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public ApiModule_ProvideWXRetrofitFactory(ApiModule module,
      Provider<Retrofit.Builder> builderProvider) {
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
  }

  @Override
  public Retrofit get() {
    // A null from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideWXRetrofit(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(ApiModule module,
      Provider<Retrofit.Builder> builderProvider) {
    return new ApiModule_ProvideWXRetrofitFactory(module, builderProvider);
  }

  /** Proxies {@link ApiModule#provideWXRetrofit(Retrofit.Builder)}. */
  public static Retrofit proxyProvideWXRetrofit(
      ApiModule instance,
      Retrofit.Builder builder) {
    // Direct module call that omits the null check.
    return instance.provideWXRetrofit(builder);
  }
}
