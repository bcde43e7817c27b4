/*
 * Dagger Factory that produces QQService from ApiModule.provideQQService, drawing the Retrofit and
 * the repository manager from providers on every get(). Whatever Retrofit provider is given to
 * create() decides the host, so it has to be the QQ-named one for requests to reach the QQ host.
 */
package com.melberix.box.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.melberix.android.common.http.IRepositoryManager;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideQQServiceFactory
    implements Factory<QQService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ApiModule_ProvideQQServiceFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    // Checked only when assertions are enabled; otherwise a null slips through to get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public QQService get() {
    // Fails with NullPointerException if the module returns null.
    return Preconditions.checkNotNull(
        module.provideQQService(
            retrofitProvider.get(), repositoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QQService> create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ApiModule_ProvideQQServiceFactory(
        module, retrofitProvider, repositoryManagerProvider);
  }

  /** Proxies {@link ApiModule#provideQQService(Retrofit, IRepositoryManager)}. */
  public static QQService proxyProvideQQService(
      ApiModule instance, Retrofit retrofit, IRepositoryManager repositoryManager) {
    // Calls the module directly, without providers or null check.
    return instance.provideQQService(retrofit, repositoryManager);
  }
}
