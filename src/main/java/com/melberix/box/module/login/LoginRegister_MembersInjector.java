/*
 * Dagger members injector for Login_Register: create wraps the presenter provider, and every
 * injectMembers call sets the instance's presenter from that provider's get().
 */
package com.melberix.box.module.login;

import com.melberix.android.common.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills Login_Register's presenter from the provider each time injectMembers is called.
 */
public final class LoginRegister_MembersInjector implements MembersInjector<Login_Register> {
  private final Provider<IPresenter> presenterProvider;

  public LoginRegister_MembersInjector(Provider<IPresenter> presenterProvider) {
    // The assert applies only when assertions are enabled; otherwise a null provider is stored and
    // the error surfaces as a NullPointerException in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Login_Register> create(Provider<IPresenter> presenterProvider) {
    return new LoginRegister_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Login_Register instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
