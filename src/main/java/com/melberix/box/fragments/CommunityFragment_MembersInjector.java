/*
 * Sets CommunityFragment's presenter and communityService fields from two providers, asking each
 * provider for a value on every injectMembers call.
 */
package com.melberix.box.fragments;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.http.CommunityService;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects CommunityFragment's presenter and communityService.
 */
public final class CommunityFragment_MembersInjector implements MembersInjector<CommunityFragment> {
  /**
   * Providers are kept instead of values, so each injection gets what the provider returns at that
   * time.
   */
  private final Provider<IPresenter> presenterProvider;

  private final Provider<CommunityService> communityServiceProvider;

  public CommunityFragment_MembersInjector(
      Provider<IPresenter> presenterProvider, Provider<CommunityService> communityServiceProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later inside
    // injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert communityServiceProvider != null;
    this.communityServiceProvider = communityServiceProvider;
  }

  public static MembersInjector<CommunityFragment> create(
      Provider<IPresenter> presenterProvider, Provider<CommunityService> communityServiceProvider) {
    return new CommunityFragment_MembersInjector(presenterProvider, communityServiceProvider);
  }

  @Override
  public void injectMembers(CommunityFragment instance) {
    // A null target fails at once, before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.communityService = communityServiceProvider.get();
  }
}
