/*
 * Dagger Factory that returns an UpdateService by calling ApiModule.provideUpdateService with the
 * Retrofit and IRepositoryManager its providers hand out on each get(). Because nothing is stored,
 * every get() asks the module and the repository manager again.
 */
package com.melberix.box.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.melberix.android.common.http.IRepositoryManager;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideUpdateServiceFactory
    implements Factory<UpdateService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ApiModule_ProvideUpdateServiceFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    // These asserts are inert unless assertions are enabled; when they are, a null dependency
    // fails at construction instead of at get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public UpdateService get() {
    // Enforces a non-null result with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideUpdateService(
            retrofitProvider.get(), repositoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdateService> create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ApiModule_ProvideUpdateServiceFactory(
        module, retrofitProvider, repositoryManagerProvider);
  }

  /**
   * Proxies
   * {@link ApiModule#provideUpdateService(Retrofit, IRepositoryManager)}.
   */
  public static UpdateService proxyProvideUpdateService(
      ApiModule instance,
      Retrofit retrofit,
      IRepositoryManager repositoryManager) {
    // Module call with explicit arguments and no null check.
    return instance.provideUpdateService(retrofit, repositoryManager);
  }
}
