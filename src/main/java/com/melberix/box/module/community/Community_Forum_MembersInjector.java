/*
 * Dagger members injector for Community_Forum that keeps providers for the presenter and
 * communityService. On each injectMembers call it assigns one value from each provider straight
 * into the activity's fields.
 */
package com.melberix.box.module.community;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.http.CommunityService;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects Community_Forum's presenter and communityService.
 */
public final class Community_Forum_MembersInjector implements MembersInjector<Community_Forum> {
  private final Provider<IPresenter> presenterProvider;

  private final Provider<CommunityService> communityServiceProvider;

  public Community_Forum_MembersInjector(
      Provider<IPresenter> presenterProvider, Provider<CommunityService> communityServiceProvider) {
    // Checked only when assertions are enabled. Otherwise a null provider is kept and fails at
    // injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert communityServiceProvider != null;
    this.communityServiceProvider = communityServiceProvider;
  }

  public static MembersInjector<Community_Forum> create(
      Provider<IPresenter> presenterProvider, Provider<CommunityService> communityServiceProvider) {
    return new Community_Forum_MembersInjector(presenterProvider, communityServiceProvider);
  }

  @Override
  public void injectMembers(Community_Forum instance) {
    // A null activity is refused with a NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.communityService = communityServiceProvider.get();
  }
}
