/*
 * Dagger Factory for AccountService: every get() pulls a Retrofit and an IRepositoryManager from
 * their providers and passes them to ApiModule.provideAccountService. The factory keeps no
 * instance, so reuse under @Singleton depends on whatever wraps it.
 */
package com.melberix.box.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.melberix.android.common.http.IRepositoryManager;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideAccountServiceFactory
    implements Factory<AccountService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ApiModule_ProvideAccountServiceFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    // These asserts check only when assertions are enabled; otherwise a null is stored and
    // surfaces as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AccountService get() {
    // Rejects a null module result with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideAccountService(
            retrofitProvider.get(), repositoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountService> create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ApiModule_ProvideAccountServiceFactory(
        module, retrofitProvider, repositoryManagerProvider);
  }

  /** Proxies {@link ApiModule#provideAccountService(Retrofit, IRepositoryManager)}. */
  public static AccountService proxyProvideAccountService(
      ApiModule instance, Retrofit retrofit, IRepositoryManager repositoryManager) {
    // Direct call with caller-supplied arguments, skipping both the providers and the null check.
    return instance.provideAccountService(retrofit, repositoryManager);
  }
}
