/*
 * Dagger members injector that fills CC_SearchActivity's presenter and communityService fields.
 * The constructor and create only store the two providers. Each injectMembers call then takes one
 * value from each provider and writes it straight into the activity's package-visible fields.
 */
package com.melberix.box.module.community;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.http.CommunityService;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects CC_SearchActivity's presenter and communityService.
 */
public final class CC_SearchActivity_MembersInjector implements MembersInjector<CC_SearchActivity> {
  private final Provider<IPresenter> presenterProvider;

  private final Provider<CommunityService> communityServiceProvider;

  public CC_SearchActivity_MembersInjector(
      Provider<IPresenter> presenterProvider, Provider<CommunityService> communityServiceProvider) {
    // The assert checks run only when assertions are enabled. Otherwise a null provider is stored
    // and only fails, with a NullPointerException, when injectMembers calls get on it.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert communityServiceProvider != null;
    this.communityServiceProvider = communityServiceProvider;
  }

  public static MembersInjector<CC_SearchActivity> create(
      Provider<IPresenter> presenterProvider, Provider<CommunityService> communityServiceProvider) {
    return new CC_SearchActivity_MembersInjector(presenterProvider, communityServiceProvider);
  }

  @Override
  public void injectMembers(CC_SearchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.communityService = communityServiceProvider.get();
  }
}
