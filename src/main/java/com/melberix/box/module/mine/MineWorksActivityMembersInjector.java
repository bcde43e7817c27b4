/*
 * Gives Mine_worksActivity its presenter. The provider is kept from construction, and
 * injectMembers rejects a null activity, then copies one get() result into its presenter field.
 */
package com.melberix.box.module.mine;

import com.melberix.android.common.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineWorksActivityMembersInjector implements MembersInjector<Mine_worksActivity> {
  private final Provider<IPresenter> presenterProvider;

  /**
   * This assert guards against a null provider only when assertions are enabled.
   */
  public MineWorksActivityMembersInjector(Provider<IPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Mine_worksActivity> create(Provider<IPresenter> presenterProvider) {
    return new MineWorksActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Mine_worksActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
