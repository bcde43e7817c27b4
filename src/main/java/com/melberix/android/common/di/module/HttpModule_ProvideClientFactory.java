/*
 * Builds the OkHttpClient by gathering its four inputs from injected providers and passing them to
 * HttpModule.provideClient. The providers are stored at construction and read only inside get, so
 * each call to get asks every provider for a fresh value before the module method runs. Whether
 * those values are shared between calls depends on the providers themselves. The result is checked
 * for null before it is returned.
 */
package com.melberix.android.common.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.melberix.android.common.http.DnsClient;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final HttpModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<DnsClient> dnsProvider;

  private final Provider<HttpLoggingInterceptor> loggerProvider;

  public HttpModule_ProvideClientFactory(
      HttpModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<DnsClient> dnsProvider,
      Provider<HttpLoggingInterceptor> loggerProvider) {
    // Each assert checks one argument only when assertions are enabled. Otherwise a null provider
    // shows up later as a NullPointerException inside get.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
    assert dnsProvider != null;
    this.dnsProvider = dnsProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are fetched in parameter order: application, builder, DNS client, then logger.
    return Preconditions.checkNotNull(
        module.provideClient(
            applicationProvider.get(),
            builderProvider.get(),
            dnsProvider.get(),
            loggerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      HttpModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<DnsClient> dnsProvider,
      Provider<HttpLoggingInterceptor> loggerProvider) {
    return new HttpModule_ProvideClientFactory(
        module, applicationProvider, builderProvider, dnsProvider, loggerProvider);
  }

  /** Proxies {@link HttpModule#provideClient(Application, OkHttpClient.Builder, DnsClient, HttpLoggingInterceptor)}. */
  public static OkHttpClient proxyProvideClient(
      HttpModule instance,
      Application app,
      OkHttpClient.Builder builder,
      DnsClient dns,
      HttpLoggingInterceptor logger) {
    // Skips the providers and the null check, so the caller supplies every argument directly.
    return instance.provideClient(app, builder, dns, logger);
  }
}
