/*
 * Fills the presenter, WorkService and EventBus fields of Mine_collectActivity from three dagger
 * Providers. The constructor or create stores the providers once. injectMembers asks each provider
 * for a value on every call, so whether the activity gets a shared or a fresh object depends on
 * how that provider is bound. The fields are written directly from this class, so they cannot be
 * private on the activity.
 */
package com.melberix.box.module.mine;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.http.WorkService;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MineCollectActivityMembersInjector implements MembersInjector<Mine_collectActivity> {
  private final Provider<IPresenter> presenterProvider;

  private final Provider<WorkService> workServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  public MineCollectActivityMembersInjector(Provider<IPresenter> presenterProvider,
      Provider<WorkService> workServiceProvider, Provider<EventBus> eventBusProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, at its get() call in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert workServiceProvider != null;
    this.workServiceProvider = workServiceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<Mine_collectActivity> create(
      Provider<IPresenter> presenterProvider, Provider<WorkService> workServiceProvider, Provider<EventBus> eventBusProvider) {
    return new MineCollectActivityMembersInjector(presenterProvider, workServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(Mine_collectActivity instance) {
    // A null activity fails at once with a clear message, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.workService = workServiceProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
