/*
 * Dagger Factory whose get() builds a UserService by passing the Retrofit and IRepositoryManager
 * from its providers to ApiModule.provideMineService. Nothing is cached here; each get() calls the
 * module again.
 */
package com.melberix.box.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.melberix.android.common.http.IRepositoryManager;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideMineServiceFactory
    implements Factory<UserService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ApiModule_ProvideMineServiceFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    // With assertions disabled these checks vanish, so null providers fail only later, inside
    // get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public UserService get() {
    // A null from the module becomes a NullPointerException here because the provider method is
    // not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideMineService(
            retrofitProvider.get(), repositoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserService> create(ApiModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ApiModule_ProvideMineServiceFactory(module, retrofitProvider,
        repositoryManagerProvider);
  }

  /**
   * Proxies
   * {@link ApiModule#provideMineService(Retrofit, IRepositoryManager)}.
   */
  public static UserService proxyProvideMineService(
      ApiModule instance,
      Retrofit retrofit,
      IRepositoryManager repositoryManager) {
    // Bypasses the providers and the null check; the caller supplies both dependencies.
    return instance.provideMineService(retrofit, repositoryManager);
  }
}
