/*
 * Dagger members injector that fills a Wiki_SearchResultActivity's presenter and wikiService
 * fields from two providers; create wraps the providers, and injectMembers asks each provider for
 * a value on every call.
 */
package com.melberix.box.module.wiki;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.http.WikiService;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects Wiki_SearchResultActivity's presenter and wikiService.
 */
public final class Wiki_SearchResultActivity_MembersInjector implements MembersInjector<Wiki_SearchResultActivity> {
  private final Provider<IPresenter> presenterProvider;

  private final Provider<WikiService> wikiServiceProvider;

  public Wiki_SearchResultActivity_MembersInjector(
      Provider<IPresenter> presenterProvider, Provider<WikiService> wikiServiceProvider) {
    // These checks are Java asserts, so they run only when assertions are enabled; otherwise a
    // null provider is accepted here and fails later inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert wikiServiceProvider != null;
    this.wikiServiceProvider = wikiServiceProvider;
  }

  public static MembersInjector<Wiki_SearchResultActivity> create(
      Provider<IPresenter> presenterProvider, Provider<WikiService> wikiServiceProvider) {
    return new Wiki_SearchResultActivity_MembersInjector(presenterProvider, wikiServiceProvider);
  }

  @Override
  public void injectMembers(Wiki_SearchResultActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Presenter is set before wikiService, and both fields are written directly, so they must stay
    // non-private on the activity.
    instance.presenter = presenterProvider.get();
    instance.wikiService = wikiServiceProvider.get();
  }
}
