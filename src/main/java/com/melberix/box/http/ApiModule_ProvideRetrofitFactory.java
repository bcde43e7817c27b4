/*
 * Dagger Factory for the default Retrofit: get() takes a builder and the base HttpUrl from their
 * providers and passes both to ApiModule.provideRetrofit, which sets the base URL and builds. Each
 * call builds anew, and the factory stores no result.
 */
package com.melberix.box.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRetrofitFactory
    implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  /**
   * Source of the base URL; ApiModule declares this dependency with the melberix_api qualifier.
   */
  private final Provider<HttpUrl> httpUrlProvider;

  public ApiModule_ProvideRetrofitFactory(
      ApiModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<HttpUrl> httpUrlProvider) {
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
    assert httpUrlProvider != null;
    this.httpUrlProvider = httpUrlProvider;
  }

  @Override
  public Retrofit get() {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        module.provideRetrofit(builderProvider.get(), httpUrlProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(ApiModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<HttpUrl> httpUrlProvider) {
    return new ApiModule_ProvideRetrofitFactory(module, builderProvider,
        httpUrlProvider);
  }

  /**
   * Proxies
   * {@link ApiModule#provideRetrofit(Retrofit.Builder, HttpUrl)}.
   */
  public static Retrofit proxyProvideRetrofit(
      ApiModule instance,
      Retrofit.Builder builder,
      HttpUrl httpUrl) {
    // Skips the providers and the null check.
    return instance.provideRetrofit(builder, httpUrl);
  }
}
