/*
 * Builds the app-level object graph on top of a supplied AppComponent. Framework objects are
 * forwarded from that component on each request. The base URL, the Retrofit instances and the HTTP
 * service interfaces come from ApiModule factories and are each created once and then cached.
 * Builder collects the AppComponent and fills in default UploadModule and ApiModule instances, and
 * the constructor then runs initialize, which wires every provider field in dependency order. Each
 * getter except getUserCache calls get() on one of these providers, so the first service request
 * is what builds the shared Retrofit.
 */
package com.melberix.box.di;

import android.app.Application;

import com.melberix.android.common.arms.lifecycle.ActivityLifecycle;
import com.melberix.android.common.arms.lifecycle.AppManager;
import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.android.common.di.component.AppComponent;
import com.melberix.android.common.http.IRepositoryManager;
import com.melberix.android.common.http.persistentcookiejar.PersistentCookieJar;
import com.melberix.android.common.utils.CrashReportUtil;
import com.melberix.android.common.utils.ProgressUtil;
import com.melberix.box.di.upload.UploadModule;
import com.melberix.box.di.upload.UploadModule_ProvideUploadManagerFactory;
import com.melberix.box.http.ApiModule;
import com.melberix.box.http.ApiModule_ProvideBaseHttpUrlFactory;
import com.melberix.box.http.ApiModule_ProvideMineServiceFactory;
import com.melberix.box.http.ApiModule_ProvideQQRetrofitFactory;
import com.melberix.box.http.ApiModule_ProvideQQServiceFactory;
import com.melberix.box.http.ApiModule_ProvideRetrofitFactory;
import com.melberix.box.http.ApiModule_ProvideUpdateServiceFactory;
import com.melberix.box.http.ApiModule_ProvideCommunityServiceFactory;
import com.melberix.box.http.ApiModule_ProvidePraiseServiceFactory;
import com.melberix.box.http.ApiModule_ProvideWikiServiceFactory;
import com.melberix.box.http.ApiModule_ProvideWorkServiceFactory;
import com.melberix.box.http.QQService;
import com.melberix.box.http.UpdateService;
import com.melberix.box.http.UserService;
import com.melberix.box.http.CommunityService;
import com.melberix.box.http.PraiseService;
import com.melberix.box.http.WikiService;
import com.melberix.box.http.WorkService;
import com.qiniu.android.storage.UploadManager;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

/**
 * Providers wrapped in DoubleCheck hand out one instance for the life of this component object, so
 * two component objects built from the same AppComponent would each create their own Retrofit and
 * services.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerCmAppComponent implements CmAppComponent {
  private Provider<Application> applicationProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<ActivityLifecycle> activityLifecycleProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<ProgressUtil> progressUtilProvider;

  private Provider<CrashReportUtil> crashReportUtilProvider;

  // Wraps the supplied AppComponent object itself, so get() always returns that same instance;
  // getUserCache reaches the cookie jar through it.
  private Provider<AppComponent> appComponentProvider;

  private Provider<IPresenter> presenterProvider;

  // Not wrapped in DoubleCheck, so this component adds no caching of its own; each
  // getUploadManager() call goes back to the UploadModule factory.
  private Provider<UploadManager> uploadManagerProvider;

  // Asks AppComponent.httpBuilder() on every get() and feeds both retrofitProvider and
  // qqRetrofitProvider.
  private Provider<Retrofit.Builder> retrofitBuilderProvider;

  // Holds the base HttpUrl from ApiModule, cached after the first get(); it is the URL input of
  // retrofitProvider.
  private Provider<HttpUrl> okHttpClientProvider;

  // One Retrofit per component, built on first use from the builder and base URL providers; every
  // service provider except the qq one is created from it.
  private Provider<Retrofit> retrofitProvider;

  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<UserService> userServiceProvider;

  private Provider<WorkService> workServiceProvider;

  private Provider<CommunityService> communityServiceProvider;

  private Provider<PraiseService> praiseServiceProvider;

  private Provider<WikiService> wikiServiceProvider;

  // A second Retrofit built from the same builder provider but without the base URL provider;
  // qqServiceProvider is its only consumer.
  private Provider<Retrofit> qqRetrofitProvider;

  private Provider<QQService> qqServiceProvider;

  private Provider<UpdateService> updateServiceProvider;

  // Reached only through Builder.build(), which has already filled in both modules and rejected a
  // missing AppComponent, so initialize can read all three builder fields without checking them.
  private DaggerCmAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The framework adapters only keep a reference to the AppComponent; nothing is asked of it
    // until a getter runs.
    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);
    this.appManagerProvider =
        new AppManagerProvider(builder.appComponent);
    this.activityLifecycleProvider =
        new ActivityLifecycleProvider(builder.appComponent);
    this.eventBusProvider =
        new EventBusProvider(builder.appComponent);
    this.progressUtilProvider =
        new ProgressUtilProvider(builder.appComponent);
    this.crashReportUtilProvider =
        new CrashReportUtilProvider(builder.appComponent);
    this.appComponentProvider = InstanceFactory.create(builder.appComponent);
    this.presenterProvider =
        new PresenterProvider(builder.appComponent);
    // Uses the builder's UploadModule, which build() creates when none was set.
    this.uploadManagerProvider =
        com.melberix.box.di.upload.UploadModule_ProvideUploadManagerFactory.create(builder.uploadModule);
    this.retrofitBuilderProvider =
        new RetrofitBuilderProvider(builder.appComponent);
    // DoubleCheck runs the wrapped factory on the first get() and returns the stored result
    // afterwards. This field must be assigned before retrofitProvider, because that factory
    // receives the field's current value when it is created and would otherwise be handed null.
    this.okHttpClientProvider =
        DoubleCheck.provider(ApiModule_ProvideBaseHttpUrlFactory.create(builder.apiModule));
    // Example of the cached chain: the first getUserService() call runs the user-service factory,
    // whose Retrofit input is retrofitProvider; a later getWorkService() gets the same stored
    // Retrofit, because DoubleCheck returns the instance made the first time.
    this.retrofitProvider =
        DoubleCheck.provider(
            ApiModule_ProvideRetrofitFactory.create(
                builder.apiModule, retrofitBuilderProvider, okHttpClientProvider));
    // Must be assigned before any service provider below, since each service factory captures this
    // reference when it is created.
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.userServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideMineServiceFactory.create(
                builder.apiModule, retrofitProvider, repositoryManagerProvider));
    this.workServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideWorkServiceFactory.create(
                builder.apiModule, retrofitProvider, repositoryManagerProvider));
    this.communityServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideCommunityServiceFactory.create(
                builder.apiModule, retrofitProvider, repositoryManagerProvider));
    this.praiseServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvidePraiseServiceFactory.create(
                builder.apiModule, retrofitProvider, repositoryManagerProvider));
    this.wikiServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideWikiServiceFactory.create(
                builder.apiModule, retrofitProvider, repositoryManagerProvider));
    this.qqRetrofitProvider =
        DoubleCheck.provider(ApiModule_ProvideQQRetrofitFactory.create(builder.apiModule, retrofitBuilderProvider));
    // Must follow qqRetrofitProvider for the same capture-at-creation reason.
    this.qqServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideQQServiceFactory.create(
                builder.apiModule, qqRetrofitProvider, repositoryManagerProvider));
    this.updateServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideUpdateServiceFactory.create(
                builder.apiModule, retrofitProvider, repositoryManagerProvider));
  }

  // Framework getters such as this one ask the AppComponent again on every call and return
  // whatever it gives; a null result becomes a NullPointerException inside the adapter.
  @Override
  public AppManager getAppManager() {
    return appManagerProvider.get();
  }

  @Override
  public ActivityLifecycle getActivityLifecycle() {
    return activityLifecycleProvider.get();
  }

  @Override
  public EventBus getEventBus() {
    return eventBusProvider.get();
  }

  @Override
  public ProgressUtil getProgressUtil() {
    return progressUtilProvider.get();
  }

  @Override
  public CrashReportUtil getCrashReportUtil() {
    return crashReportUtilProvider.get();
  }

  @Override
  public AppComponent getAppComponent() {
    return appComponentProvider.get();
  }

  @Override
  public IPresenter getPresenter() {
    return presenterProvider.get();
  }

  @Override
  public UploadManager getUploadManager() {
    return uploadManagerProvider.get();
  }

  // Service getters return the cached instance after the first call; the first call may also build
  // the shared Retrofit.
  @Override
  public UserService getUserService() {
    return userServiceProvider.get();
  }

  @Override
  public WorkService getWorkService() {
    return workServiceProvider.get();
  }

  @Override
  public UpdateService getUpdateService() {
    return updateServiceProvider.get();
  }

  @Override
  public CommunityService getCommunityService() {
    return communityServiceProvider.get();
  }

  @Override
  public PraiseService getPraiseService() {
    return praiseServiceProvider.get();
  }

  @Override
  public WikiService getWikiService() {
    return wikiServiceProvider.get();
  }

  // No provider field backs this getter: on every call it fetches the AppComponent and asks it for
  // cookieJar(), so it returns whatever jar the AppComponent holds at that moment.
  @Override
  public PersistentCookieJar getUserCache() {
    return appComponentProvider.get().cookieJar();
  }

  // Only the AppComponent can be set from outside; the two modules are always the defaults that
  // build() creates.
  public static final class Builder {
    private UploadModule uploadModule;

    private ApiModule apiModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Missing modules are replaced with new default instances, while a missing AppComponent throws
     * IllegalStateException whose message begins with AppComponent's canonical class name.
     */
    public CmAppComponent build() {
      if (uploadModule == null) {
        uploadModule = new UploadModule();
      }
      if (apiModule == null) {
        apiModule = new ApiModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCmAppComponent(this);
    }

    /**
     * Null is rejected here at once with NullPointerException, so build() reports a missing
     * component only when this method was never called.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  // Each adapter class keeps the AppComponent and calls one of its methods on every get(), with no
  // caching. A null result turns into a NullPointerException carrying the message shown, so a
  // faulty AppComponent fails at the point of use.
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.Application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ActivityLifecycleProvider implements Provider<ActivityLifecycle> {
    private final AppComponent appComponent;

    ActivityLifecycleProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityLifecycle get() {
      return Preconditions.checkNotNull(appComponent.activityLifecycle(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class EventBusProvider implements Provider<EventBus> {
    private final AppComponent appComponent;

    EventBusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EventBus get() {
      return Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProgressUtilProvider implements Provider<ProgressUtil> {
    private final AppComponent appComponent;

    ProgressUtilProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProgressUtil get() {
      return Preconditions.checkNotNull(appComponent.progressUtil(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CrashReportUtilProvider implements Provider<CrashReportUtil> {
    private final AppComponent appComponent;

    CrashReportUtilProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CrashReportUtil get() {
      return Preconditions.checkNotNull(appComponent.crashUtil(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PresenterProvider implements Provider<IPresenter> {
    private final AppComponent appComponent;

    PresenterProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IPresenter get() {
      return Preconditions.checkNotNull(appComponent.presenter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Because this adapter does not cache, each Retrofit factory gets whatever builder httpBuilder()
  // returns at the moment that factory first runs.
  private static class RetrofitBuilderProvider implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    RetrofitBuilderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      return Preconditions.checkNotNull(appComponent.httpBuilder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Shared by every service factory in initialize; like the other adapters, it asks the
  // AppComponent again on each get().
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
