/*
 * Fills NovelSearchActivity's presenter and wikiService from two providers. The constructor keeps
 * the providers and checks them with assert, which runs only when assertions are enabled. create
 * is a static factory for the same constructor.
 */
package com.melberix.box.module.wiki;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.http.WikiService;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects NovelSearchActivity's presenter and wikiService.
 */
public final class NovelSearchActivity_MembersInjector implements MembersInjector<NovelSearchActivity> {
  private final Provider<IPresenter> presenterProvider;

  private final Provider<WikiService> wikiServiceProvider;

  public NovelSearchActivity_MembersInjector(
      Provider<IPresenter> presenterProvider, Provider<WikiService> wikiServiceProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert wikiServiceProvider != null;
    this.wikiServiceProvider = wikiServiceProvider;
  }

  public static MembersInjector<NovelSearchActivity> create(
      Provider<IPresenter> presenterProvider, Provider<WikiService> wikiServiceProvider) {
    return new NovelSearchActivity_MembersInjector(presenterProvider, wikiServiceProvider);
  }

  @Override
  public void injectMembers(NovelSearchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks every provider again, so whether the activity gets a shared or a new
    // instance depends on the provider. A null target is rejected with a NullPointerException
    // before anything is set.
    instance.presenter = presenterProvider.get();
    instance.wikiService = wikiServiceProvider.get();
  }
}
