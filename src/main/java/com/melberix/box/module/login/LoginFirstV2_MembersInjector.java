/*
 * Dagger members injector for LoginFirstV2: create and the constructor only store the presenter
 * provider, and each injectMembers call assigns that provider's get() result to the instance's
 * presenter field.
 */
package com.melberix.box.module.login;

import com.melberix.android.common.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills LoginFirstV2's presenter from the provider each time injectMembers is called.
 */
public final class LoginFirstV2_MembersInjector implements MembersInjector<LoginFirstV2> {
  private final Provider<IPresenter> presenterProvider;

  public LoginFirstV2_MembersInjector(Provider<IPresenter> presenterProvider) {
    // The assert is checked only when assertions are enabled; otherwise a null provider is stored
    // and the failure shows up later as a NullPointerException at get() in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginFirstV2> create(Provider<IPresenter> presenterProvider) {
    return new LoginFirstV2_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginFirstV2 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
