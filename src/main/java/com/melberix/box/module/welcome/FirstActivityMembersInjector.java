/*
 * Fills FirstActivity's presenter and mManager fields from two providers. Each provider's get runs
 * once per injectMembers call, so every injection receives whatever instance that provider yields
 * at that time.
 */
package com.melberix.box.module.welcome;

import com.melberix.android.common.arms.lifecycle.AppManager;
import com.melberix.android.common.arms.mvp.IPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FirstActivityMembersInjector implements MembersInjector<FirstActivity> {
  private final Provider<IPresenter> presenterProvider;

  private final Provider<AppManager> mManagerProvider;
  
  public FirstActivityMembersInjector(Provider<IPresenter> presenterProvider, Provider<AppManager> mManagerProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider shows up
    // later as a NullPointerException inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert mManagerProvider != null;
    this.mManagerProvider = mManagerProvider;
  }

  public static MembersInjector<FirstActivity> create(Provider<IPresenter> presenterProvider, Provider<AppManager> mManagerProvider)
  {
    return new FirstActivityMembersInjector(presenterProvider, mManagerProvider);
  }

  @Override
  public void injectMembers(FirstActivity instance)
  {
    // A null target fails fast with an explicit message before either provider is called.
    if (instance == null)
    {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();

    instance.mManager = mManagerProvider.get();
  }
}
