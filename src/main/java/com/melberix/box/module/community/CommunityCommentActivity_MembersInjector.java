/*
 * Dagger members injector for CommunityCommentActivity that holds one provider per injected field.
 * The constructor and create only store the providers, so no value is fetched until injectMembers
 * runs. Each injectMembers call takes one value from each provider and assigns presenter,
 * communityService and praiseService in that order.
 */
package com.melberix.box.module.community;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.http.CommunityService;
import com.melberix.box.http.PraiseService;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects CommunityCommentActivity's presenter and communityService and praiseService.
 */
public final class CommunityCommentActivity_MembersInjector implements MembersInjector<CommunityCommentActivity> {
  private final Provider<IPresenter> presenterProvider;

  private final Provider<CommunityService> communityServiceProvider;

  private final Provider<PraiseService> praiseServiceProvider;

  public CommunityCommentActivity_MembersInjector(
      Provider<IPresenter> presenterProvider, Provider<CommunityService> communityServiceProvider, Provider<PraiseService> praiseServiceProvider) {
    // These asserts run only with assertions enabled. Otherwise a null provider is kept and fails
    // with a NullPointerException at injection time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert communityServiceProvider != null;
    this.communityServiceProvider = communityServiceProvider;
    assert praiseServiceProvider != null;
    this.praiseServiceProvider = praiseServiceProvider;
  }

  public static MembersInjector<CommunityCommentActivity> create(
      Provider<IPresenter> presenterProvider, Provider<CommunityService> communityServiceProvider, Provider<PraiseService> praiseServiceProvider) {
    return new CommunityCommentActivity_MembersInjector(presenterProvider, communityServiceProvider, praiseServiceProvider);
  }

  @Override
  public void injectMembers(CommunityCommentActivity instance) {
    // A null target fails at once, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.communityService = communityServiceProvider.get();
    instance.praiseService = praiseServiceProvider.get();
  }
}
