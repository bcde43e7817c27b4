package com.melberix.box.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.melberix.android.common.http.IRepositoryManager;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@link Factory Factory} for creating and providing {@link PraiseService PraiseService} instances.
 */
public final class ApiModule_ProvidePraiseServiceFactory implements Factory<PraiseService> {

	/**
	 * The module which contains the {@code providePraiseService} method
	 */
	private final ApiModule module;

	/**
	 * The instance provider for {@link Retrofit}
	 */
	private final Provider<Retrofit> retrofitProvider;

	/**
	 * The instance provider for {@link IRepositoryManager}
	 */
	private final Provider<IRepositoryManager> repositoryManagerProvider;

	/**
	 * Creates {@link Factory Factory} for creating instances of PraiseService objects
	 * @param module The {@link ApiModule module} which contains the provider method for the returned objects
	 * @param retrofitProvider The provider for the {@link Retrofit} dependency
	 * @param repositoryManagerProvider The provider for the {@link IRepositoryManager} dependency
	 */
	public ApiModule_ProvidePraiseServiceFactory(ApiModule module, Provider<Retrofit> retrofitProvider, Provider<IRepositoryManager> repositoryManagerProvider) {
		// These asserts run only when assertions are enabled. Otherwise a null argument is kept
		// and fails with NullPointerException at the first get().
		assert module != null;
		this.module = module;
		assert retrofitProvider != null;
		this.retrofitProvider = retrofitProvider;
		assert repositoryManagerProvider != null;
		this.repositoryManagerProvider = repositoryManagerProvider;
	}

	/**
	 * Creates or retrieves an instance of type {@link PraiseService PraiseService}
	 * @return A new or retrieved {@link PraiseService PraiseService}
	 */
	@Override
	public PraiseService get() {
		// Both providers are asked again on every call, Retrofit first because arguments are
		// evaluated left to right. Nothing is cached here. A null from the module throws
		// NullPointerException with the message below.
		return Preconditions.checkNotNull(module.providePraiseService(retrofitProvider.get(), repositoryManagerProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Creates a new instance of the {@link ApiModule_ProvidePraiseServiceFactory ApiModule_ProvidePraiseServiceFactory} given to be used later
	 * @param module The {@link ApiModule provider} for the module containing a provider for {@link PraiseService PraiseService}
	 * @param retrofitProvider
	 * @param repositoryManagerProvider
	 * @return The created {@link ApiModule_ProvidePraiseServiceFactory}
	 */
	public static Factory<PraiseService> create(ApiModule module,
	                                            Provider<Retrofit> retrofitProvider,
	                                            Provider<IRepositoryManager> repositoryManagerProvider) {
		// Same as calling the constructor, but the result is typed as the Factory interface.
		return new ApiModule_ProvidePraiseServiceFactory(module, retrofitProvider, repositoryManagerProvider);
	}

	/**
	 * A method to be used independently of the {@link ApiModule_ProvidePraiseServiceFactory#create(ApiModule, Provider, Provider) create} method
	 * @param instance The {@link ApiModule} which will be called to create and provide the dependency
	 * @param retrofit The {@link Retrofit} dependencies
	 * @param repositoryManager The {@link IRepositoryManager} dependencies
	 * @return The {@link PraiseService PraiseService} requested using the passed dependencies
	 */
	public static PraiseService proxyProvidePraiseService(ApiModule instance, Retrofit retrofit, IRepositoryManager repositoryManager) {
		// Unlike get(), this has no null check, so a null from the module method passes straight
		// through.
		return instance.providePraiseService(retrofit, repositoryManager);
	}
}
