/*
 * Hands out DnsClient objects by calling HttpModule.provideDnsClient on each get and refusing a
 * null result.
 */
package com.melberix.android.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.melberix.android.common.http.DnsClient;

public final class HttpModule_ProvideDnsClientFactory implements Factory<DnsClient> {
  private final HttpModule module;

  public HttpModule_ProvideDnsClientFactory(HttpModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DnsClient get() {
    // A null return throws NullPointerException carrying this message, rather than passing null on
    // to whatever depends on the DNS client.
    return Preconditions.checkNotNull(
        module.provideDnsClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DnsClient> create(HttpModule module) {
    return new HttpModule_ProvideDnsClientFactory(module);
  }

  /** Proxies {@link HttpModule#provideDnsClient()}. */
  public static DnsClient proxyProvideDnsClient(HttpModule instance) {
    return instance.provideDnsClient();
  }
}
