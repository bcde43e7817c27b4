/*
 * Dagger Factory that produces WorkService: on every call, get() passes a Retrofit and an
 * IRepositoryManager fetched from providers to ApiModule.provideWorkService, keeping no instance
 * of its own.
 */
package com.melberix.box.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.melberix.android.common.http.IRepositoryManager;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideWorkServiceFactory
    implements Factory<WorkService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ApiModule_ProvideWorkServiceFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    // Enforced only when assertions are on; without them a null provider is kept and fails at
    // get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public WorkService get() {
    // A null service from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideWorkService(
            retrofitProvider.get(), repositoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WorkService> create(ApiModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ApiModule_ProvideWorkServiceFactory(module, retrofitProvider,
        repositoryManagerProvider);
  }

  /**
   * Proxies
   * {@link ApiModule#provideWorkService(Retrofit, IRepositoryManager)}.
   */
  public static WorkService proxyProvideWorkService(
      ApiModule instance,
      Retrofit retrofit,
      IRepositoryManager repositoryManager) {
    // Uses caller-supplied dependencies and skips the null check.
    return instance.provideWorkService(retrofit, repositoryManager);
  }
}
