/*
 * Dagger Factory for the QQ-named Retrofit: each get() takes a builder from the builder provider
 * and hands it to ApiModule.provideQQRetrofit. That method sets the QQ host, or the
 * melberix.server override, and builds.
 */
package com.melberix.box.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideQQRetrofitFactory
    implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public ApiModule_ProvideQQRetrofitFactory(
      ApiModule module,
      Provider<Retrofit.Builder> builderProvider) {
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
  }

  @Override
  public Retrofit get() {
    // A null Retrofit from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideQQRetrofit(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(ApiModule module,
      Provider<Retrofit.Builder> builderProvider) {
    return new ApiModule_ProvideQQRetrofitFactory(module, builderProvider);
  }

  /** Proxies {@link ApiModule#provideQQRetrofit(Retrofit.Builder)}. */
  public static Retrofit proxyProvideQQRetrofit(
      ApiModule instance,
      Retrofit.Builder builder) {
    // Same module call without the null check.
    return instance.provideQQRetrofit(builder);
  }
}
