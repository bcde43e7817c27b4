/*
 * Sets a MineFragment's presenter, event bus and user service from three providers held since
 * construction. injectMembers must be given a non-null fragment. It calls get on each provider
 * once, in the order presenter, event bus, user service, and writes each result into the matching
 * field.
 */
package com.melberix.box.fragments;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.http.UserService;

import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<IPresenter> presenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserService> userServiceProvider;

  public MineFragment_MembersInjector(
      Provider<IPresenter> presenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserService> mUserServiceProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    // The parameter named mUserServiceProvider fills the userServiceProvider field; arguments go
    // presenter, event bus, user service.
    assert mUserServiceProvider != null;
    this.userServiceProvider = mUserServiceProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, built from the three providers in constructor
   * order.
   */
  public static MembersInjector<MineFragment> create(
      Provider<IPresenter> presenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserService> mUserServiceProvider) {
      return new MineFragment_MembersInjector(
                    presenterProvider, eventBusProvider, mUserServiceProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    // No provider is asked for a value when the target is null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.userService = userServiceProvider.get();
  }
}
