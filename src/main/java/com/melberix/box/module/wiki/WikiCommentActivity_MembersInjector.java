/*
 * Fills WikiCommentActivity's presenter, wikiService and praiseService from three providers. The
 * constructor keeps the providers and checks each one with assert, which runs only when assertions
 * are enabled. create is a static factory for the same constructor. praiseService reaches the
 * comment adapter, which uses it for likes.
 */
package com.melberix.box.module.wiki;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.http.WikiService;
import com.melberix.box.http.PraiseService;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects WikiCommentActivity's presenter and wikiService and praiseService.
 */
public final class WikiCommentActivity_MembersInjector implements MembersInjector<WikiCommentActivity> {
  private final Provider<IPresenter> presenterProvider;

  private final Provider<WikiService> wikiServiceProvider;

  private final Provider<PraiseService> praiseServiceProvider;

  public WikiCommentActivity_MembersInjector(
      Provider<IPresenter> presenterProvider, Provider<WikiService> wikiServiceProvider, Provider<PraiseService> praiseServiceProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert wikiServiceProvider != null;
    this.wikiServiceProvider = wikiServiceProvider;
    assert praiseServiceProvider != null;
    this.praiseServiceProvider = praiseServiceProvider;
  }

  public static MembersInjector<WikiCommentActivity> create(
      Provider<IPresenter> presenterProvider, Provider<WikiService> wikiServiceProvider, Provider<PraiseService> praiseServiceProvider) {
    return new WikiCommentActivity_MembersInjector(presenterProvider, wikiServiceProvider, praiseServiceProvider);
  }

  @Override
  public void injectMembers(WikiCommentActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks every provider again, so whether the activity gets a shared or a new
    // instance depends on the provider. A null target is rejected with a NullPointerException
    // before anything is set.
    instance.presenter = presenterProvider.get();
    instance.wikiService = wikiServiceProvider.get();
    instance.praiseService = praiseServiceProvider.get();
  }
}
