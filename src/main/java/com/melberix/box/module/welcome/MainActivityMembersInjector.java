/*
 * Fills MainActivity's presenter field from one provider, calling its get once per injectMembers
 * call.
 */
package com.melberix.box.module.welcome;

import com.melberix.android.common.arms.mvp.IPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<IPresenter> presenterProvider;
  
  public MainActivityMembersInjector(Provider<IPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<IPresenter> presenterProvider)
  {
    return new MainActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance)
  {
    // A null target fails fast with an explicit message before the provider is touched.
    if (instance == null)
    {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
