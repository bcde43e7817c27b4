/*
 * Dagger members injector for LoginPageActivity that stores one presenter provider; each
 * injectMembers call writes the provider's get() result into the activity's presenter field.
 */
package com.melberix.box.module.login;

import com.melberix.android.common.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills LoginPageActivity's presenter from the provider each time injectMembers is called.
 */
public final class LoginPage_MembersInjector implements MembersInjector<LoginPageActivity> {
  private final Provider<IPresenter> presenterProvider;

  public LoginPage_MembersInjector(Provider<IPresenter> presenterProvider) {
    // The assert is checked only when assertions are enabled; without it a null provider is
    // accepted here and fails at get() during injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginPageActivity> create(Provider<IPresenter> presenterProvider) {
    return new LoginPage_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginPageActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
