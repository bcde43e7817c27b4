/*
 * Fills an UpdatedService's dependencies from three providers: the event bus through
 * CmBaseService_MembersInjector.injectEventBus, then the updateService and appManager fields
 * directly. create wraps the constructor, and injectMembers takes a fresh value from each provider
 * on every call, throwing NullPointerException for a null service.
 */
package com.melberix.box.module.update;

import com.melberix.android.common.arms.lifecycle.AppManager;
import com.melberix.box.http.UpdateService;
import com.melberix.box.module.base.CmBaseService_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UpdatedService_MembersInjector implements MembersInjector<UpdatedService> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<UpdateService> updateServiceProvider;

  private final Provider<AppManager> appManagerProvider;

  public UpdatedService_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<UpdateService> updateServiceProvider,
      Provider<AppManager> appManagerProvider) {
    // These asserts reject null providers only when assertions are enabled.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert updateServiceProvider != null;
    this.updateServiceProvider = updateServiceProvider;
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
  }

  public static MembersInjector<UpdatedService> create(
      Provider<EventBus> eventBusProvider,
      Provider<UpdateService> updateServiceProvider,
      Provider<AppManager> appManagerProvider) {
    return new UpdatedService_MembersInjector(
        eventBusProvider, updateServiceProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(UpdatedService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The event bus is set through the base class injector, which receives the provider itself
    // rather than a value.
    CmBaseService_MembersInjector.injectEventBus(instance, eventBusProvider);
    instance.updateService = updateServiceProvider.get();
    instance.appManager = appManagerProvider.get();
  }
}
