/*
 * Sets CmBaseService's eventBus from a Provider in one of two ways. In the instance path,
 * injectMembers casts the object and injectService rejects null. The static injectEventBus takes
 * its own provider and checks nothing.
 */
package com.melberix.box.module.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CmBaseService_MembersInjector implements MembersInjector {
  private Provider<EventBus> eventBusProvider;

  public CmBaseService_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    injectService((CmBaseService) instance);
  }

  public void injectService(CmBaseService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectEventBus(CmBaseService instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }
}
