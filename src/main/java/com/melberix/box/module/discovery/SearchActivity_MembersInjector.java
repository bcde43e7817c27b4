/*
 * Fills a SearchActivity's presenter and workService fields from two held Providers. create builds
 * the injector, and injectMembers casts an untyped instance to SearchActivity, so any other type
 * fails with ClassCastException.
 */
package com.melberix.box.module.discovery;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.http.WorkService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector {
  private final Provider<IPresenter> presenterProvider;

  private final Provider<WorkService> workServiceProvider;

  public SearchActivity_MembersInjector(Provider<IPresenter> presenterProvider, 
      Provider<WorkService> workServiceProvider) {

    // These asserts check only when assertions are enabled; otherwise a null provider is stored
    // and fails at the first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert workServiceProvider != null;
    this.workServiceProvider = workServiceProvider;
  }

  public static MembersInjector<SearchActivity> create(Provider<IPresenter> presenterProvider, 
      Provider<WorkService> workServiceProvider) {
    return new SearchActivity_MembersInjector(presenterProvider, workServiceProvider);
}

  @Override
  public void injectMembers(Object instance) {
    injectFields((SearchActivity) instance);
  }

  public void injectFields(SearchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so whether activities share a presenter or service depends
    // on each provider.
    instance.presenter = presenterProvider.get();
    instance.workService = workServiceProvider.get();
  }
}
