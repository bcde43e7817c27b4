/*
 * Fills the presenter and mBus fields of an UpdatedActivity from the two providers given at
 * construction. create wraps the constructor, and injectMembers takes a fresh value from each
 * provider on every call, refusing a null activity with NullPointerException.
 */
package com.melberix.box.module.update;

import com.melberix.android.common.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UpdatedActivity_MembersInjector implements MembersInjector<UpdatedActivity> {
  private final Provider<IPresenter> presenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public UpdatedActivity_MembersInjector(
      Provider<IPresenter> presenterProvider, Provider<EventBus> eventBusProvider) {
    // These asserts reject null providers only when assertions are enabled; otherwise a null
    // provider fails later, inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<UpdatedActivity> create(
      Provider<IPresenter> presenterProvider, Provider<EventBus> eventBusProvider) {
    return new UpdatedActivity_MembersInjector(presenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(UpdatedActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.mBus = eventBusProvider.get();
  }
}
