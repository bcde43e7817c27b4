/*
 * Implements AppComponent by wiring one provider per binding in initialize(), each built from a
 * module or class factory and wrapped in DoubleCheck, so a binding is created at its first get()
 * and that instance is returned for the life of this component. Providers are handed to the
 * factories that need them, so their assignment order matters. The nested Builder collects three
 * modules, insists on AppModule, default-constructs the other two, and passes itself to the
 * private constructor, which runs initialize once.
 */
package com.melberix.android.common.di.component;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.melberix.android.common.arms.lifecycle.ActivityLifecycle;
import com.melberix.android.common.arms.lifecycle.ActivityLifecycle_Factory;
import com.melberix.android.common.arms.lifecycle.AppManager;
import com.melberix.android.common.arms.lifecycle.AppManager_Factory;
import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.android.common.di.module.AppModule;
import com.melberix.android.common.di.module.AppModule_ProvideApplicationFactory;
import com.melberix.android.common.di.module.AppModule_ProvidePresenterFactory;
import com.melberix.android.common.di.module.HttpModule;
import com.melberix.android.common.di.module.HttpModule_ProvideClientBuilderFactory;
import com.melberix.android.common.di.module.HttpModule_ProvideClientFactory;
import com.melberix.android.common.di.module.HttpModule_ProvideCookiejarFactory;
import com.melberix.android.common.di.module.HttpModule_ProvideDnsClientFactory;
import com.melberix.android.common.di.module.HttpModule_ProvideLoggerIntercepterFactory;
import com.melberix.android.common.di.module.HttpModule_ProvidePRetrofitBuilderFactory;
import com.melberix.android.common.di.module.HttpModule_ProvideRepositoryManagerFactory;
import com.melberix.android.common.di.module.HttpModule_ProvideRetrofitBuilderFactory;
import com.melberix.android.common.di.module.UtilModule;
import com.melberix.android.common.di.module.UtilModule_ProvideEventbusFactory;
import com.melberix.android.common.http.DnsClient;
import com.melberix.android.common.http.IRepositoryManager;
import com.melberix.android.common.http.persistentcookiejar.PersistentCookieJar;
import com.melberix.android.common.utils.CrashReportUtil;
import com.melberix.android.common.utils.CrashReportUtil_Factory;
import com.melberix.android.common.utils.ProgressUtil;
import com.melberix.android.common.utils.ProgressUtil_Factory;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Fields are filled only by initialize() and never reassigned, so each holds one DoubleCheck
   * wrapper for the component's life.
   */
  private Provider<AppManager> appManagerProvider;

  private Provider<ActivityLifecycle> activityLifecycleProvider;

  private Provider<CrashReportUtil> crashReportUtilProvider;

  private Provider<ProgressUtil> progressUtilProvider;

  private Provider<IPresenter> providePresenterProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> provideClientBuilderProvider;

  private Provider<DnsClient> provideDnsClientProvider;

  private Provider<HttpLoggingInterceptor> provideLoggerIntercepterProvider;

  private Provider<OkHttpClient> provideClientProvider;

  private Provider<IRepositoryManager> provideRepositoryManagerProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<EventBus> provideEventbusProvider;

  /**
   * Only an input to provideRetrofitBuilderProvider; no accessor returns it directly.
   */
  private Provider<Retrofit.Builder> providePRetrofitBuilderProvider;

  private Provider<PersistentCookieJar> provideCookiejarProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked appModule.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order is a rule here: a provider must be assigned before any later factory receives it, or
   * that factory gets null. For example, appManagerProvider needs the application and EventBus
   * providers set above it, and activityLifecycleProvider needs appManagerProvider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Application and EventBus come first because later bindings take them as inputs.
    this.provideApplicationProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));

    this.provideEventbusProvider =
        DoubleCheck.provider(UtilModule_ProvideEventbusFactory.create(builder.utilModule));

    this.appManagerProvider =
        DoubleCheck.provider(
            AppManager_Factory.create(provideApplicationProvider, provideEventbusProvider));

    this.activityLifecycleProvider =
        DoubleCheck.provider(
            ActivityLifecycle_Factory.create(appManagerProvider, provideApplicationProvider));

    // ProgressUtil depends only on AppManager; CrashReportUtil needs no inputs.
    this.progressUtilProvider =
        DoubleCheck.provider(ProgressUtil_Factory.create(appManagerProvider));

    this.crashReportUtilProvider = DoubleCheck.provider(CrashReportUtil_Factory.create());

    this.providePresenterProvider =
        DoubleCheck.provider(AppModule_ProvidePresenterFactory.create(builder.appModule));

    this.providePRetrofitBuilderProvider =
        DoubleCheck.provider(
            HttpModule_ProvidePRetrofitBuilderFactory.create(builder.httpModule));

    this.provideClientBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideClientBuilderFactory.create(builder.httpModule));

    this.provideDnsClientProvider =
        DoubleCheck.provider(HttpModule_ProvideDnsClientFactory.create(builder.httpModule));

    this.provideLoggerIntercepterProvider =
        DoubleCheck.provider(
            HttpModule_ProvideLoggerIntercepterFactory.create(builder.httpModule));

    // The client takes the module plus the application, client builder, DNS client and logging
    // interceptor providers, all assigned above.
    this.provideClientProvider =
        DoubleCheck.provider(
            HttpModule_ProvideClientFactory.create(
                builder.httpModule,
                provideApplicationProvider,
                provideClientBuilderProvider,
                provideDnsClientProvider,
                provideLoggerIntercepterProvider));

    // The builder returned by httpBuilder() is derived from the PRetrofit builder and the client,
    // so it must come after both.
    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(
            HttpModule_ProvideRetrofitBuilderFactory.create(
                builder.httpModule, providePRetrofitBuilderProvider, provideClientProvider));

    // The repository manager gets only the module, no other bindings.
    this.provideRepositoryManagerProvider =
        DoubleCheck.provider(HttpModule_ProvideRepositoryManagerFactory.create(builder.httpModule));

    // The cookie jar needs only the module and the application provider.
    this.provideCookiejarProvider =
        DoubleCheck.provider(
            HttpModule_ProvideCookiejarFactory.create(builder.httpModule, provideApplicationProvider));
  }

  /**
   * Each accessor reads its DoubleCheck provider, so repeated calls return the same instance, and
   * the first call may also build that binding's dependencies.
   */
  @Override
  public Application Application() {
    return provideApplicationProvider.get();
  }

  @Override
  public AppManager appManager() {
    return appManagerProvider.get();
  }

  @Override
  public ActivityLifecycle activityLifecycle() {
    return activityLifecycleProvider.get();
  }

  @Override
  public EventBus eventBus() {
    return provideEventbusProvider.get();
  }

  @Override
  public ProgressUtil progressUtil() {
    return progressUtilProvider.get();
  }

  @Override
  public CrashReportUtil crashUtil() {
    return crashReportUtilProvider.get();
  }

  @Override
  public IPresenter presenter() {
    return providePresenterProvider.get();
  }

  @Override
  public Retrofit.Builder httpBuilder() {
    return provideRetrofitBuilderProvider.get();
  }

  @Override
  public OkHttpClient httpClient() {
    return provideClientProvider.get();
  }

  @Override
  public IRepositoryManager repositoryManager() {
    return provideRepositoryManagerProvider.get();
  }

  @Override
  public PersistentCookieJar cookieJar() {
    return provideCookiejarProvider.get();
  }

  /**
   * Each setter rejects null through Preconditions.checkNotNull and returns the builder for
   * chaining; setting a module again replaces the earlier one.
   */
  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private UtilModule utilModule;

    private Builder() {}

    /**
     * Each call makes a new component with its own set of cached instances, though the modules
     * held by the builder are shared between them.
     */
    public AppComponent build() {
      // AppModule has no default, so it is the one module a caller must supply.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // A missing UtilModule or HttpModule is created with its no-argument constructor and kept in
      // the builder, so a second build() reuses it.
      if (utilModule == null) {
        this.utilModule = new UtilModule();
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    public Builder utilModule(UtilModule utilModule) {
      this.utilModule = Preconditions.checkNotNull(utilModule);
      return this;
    }
  }
}
