/*
 * Dagger Factory that returns ApiModule.provideBaseHttpUrl() on each get(), so the URL reflects
 * ApiModule.baseUrl() at the moment of the call. It needs only the module, and a null result
 * raises NullPointerException.
 */
package com.melberix.box.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

public final class ApiModule_ProvideBaseHttpUrlFactory
    implements Factory<HttpUrl> {
  private final ApiModule module;

  public ApiModule_ProvideBaseHttpUrlFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HttpUrl get() {
    return Preconditions.checkNotNull(
        module.provideBaseHttpUrl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpUrl> create(ApiModule module) {
    return new ApiModule_ProvideBaseHttpUrlFactory(module);
  }

  /** Proxies {@link ApiModule#provideBaseHttpUrl()}. */
  public static HttpUrl proxyProvideBaseHttpUrl(ApiModule instance) {
    // Skips the null check that get() applies.
    return instance.provideBaseHttpUrl();
  }
}
