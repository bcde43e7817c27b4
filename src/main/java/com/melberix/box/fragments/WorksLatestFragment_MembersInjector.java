/*
 * Supplies a WorksLatestFragment with its presenter and work service. The two providers are kept
 * from construction, and injectMembers asks each for a value on every call and assigns it to the
 * fragment's fields.
 */
package com.melberix.box.fragments;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.http.WorkService;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects WorksLatestFragment's presenter, workService.
 */
public final class WorksLatestFragment_MembersInjector implements MembersInjector<WorksLatestFragment> {
  private final Provider<IPresenter> presenterProvider;

  private final Provider<WorkService> workServiceProvider;

  public WorksLatestFragment_MembersInjector(
      Provider<IPresenter> presenterProvider,
      Provider<WorkService> workServiceProvider) {
    // With assertions disabled these checks do nothing. A null provider then fails only when
    // injectMembers reaches it.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert workServiceProvider != null;
    this.workServiceProvider = workServiceProvider;
  }

  public static MembersInjector<WorksLatestFragment> create(
      Provider<IPresenter> presenterProvider,
      Provider<WorkService> workServiceProvider) {
    return new WorksLatestFragment_MembersInjector(presenterProvider, workServiceProvider);
  }

  @Override
  public void injectMembers(WorksLatestFragment instance) {
    // A null fragment throws before any provider is asked, so a failed call has no side effects on
    // the providers.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.workService = workServiceProvider.get();
  }
}
