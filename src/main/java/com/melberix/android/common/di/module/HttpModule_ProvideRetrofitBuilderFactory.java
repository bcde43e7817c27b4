/*
 * Finishes a Retrofit.Builder by taking a starting builder and an OkHttpClient from two providers
 * and passing both to HttpModule.provideRetrofitBuilder. Both providers are read on every get, so
 * a new client and builder may be requested each time unless the providers cache them.
 */
package com.melberix.android.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class HttpModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final HttpModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public HttpModule_ProvideRetrofitBuilderFactory(
      HttpModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    assert module != null;
    this.module = module;
    // Like the module check, these asserts run only when assertions are enabled, so a null
    // provider otherwise fails later inside get.
    assert builderProvider != null;
    this.builderProvider = builderProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return Preconditions.checkNotNull(
        module.provideRetrofitBuilder(builderProvider.get(), okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit.Builder> create(
      HttpModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new HttpModule_ProvideRetrofitBuilderFactory(
        module, builderProvider, okHttpClientProvider);
  }

  /** Proxies {@link HttpModule#provideRetrofitBuilder(Retrofit.Builder, OkHttpClient)}. */
  public static Retrofit.Builder proxyProvideRetrofitBuilder(
      HttpModule instance, Retrofit.Builder builder, OkHttpClient client) {
    // Takes an already built builder and client, skipping both providers and the null check.
    return instance.provideRetrofitBuilder(builder, client);
  }
}
