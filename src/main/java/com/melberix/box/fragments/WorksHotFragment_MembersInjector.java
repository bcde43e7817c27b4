/*
 * Supplies a WorksHotFragment with its presenter and work service. The constructor or create keeps
 * the two providers, and injectMembers asks each one for a value and stores it in the matching
 * fragment field.
 */
package com.melberix.box.fragments;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.http.WorkService;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects WorksHotFragment's presenter, workService.
 */
public final class WorksHotFragment_MembersInjector implements MembersInjector<WorksHotFragment> {
  private final Provider<IPresenter> presenterProvider;

  private final Provider<WorkService> workServiceProvider;

  public WorksHotFragment_MembersInjector(
      Provider<IPresenter> presenterProvider,
      Provider<WorkService> workServiceProvider) {
    // The null checks depend on assertions being enabled. Otherwise a null provider only fails
    // when injectMembers calls get on it.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert workServiceProvider != null;
    this.workServiceProvider = workServiceProvider;
  }

  public static MembersInjector<WorksHotFragment> create(
      Provider<IPresenter> presenterProvider,
      Provider<WorkService> workServiceProvider) {
    return new WorksHotFragment_MembersInjector(presenterProvider, workServiceProvider);
  }

  @Override
  public void injectMembers(WorksHotFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set before the work service. If the presenter provider throws, the
    // workService field is left unchanged.
    instance.presenter = presenterProvider.get();
    instance.workService = workServiceProvider.get();
  }
}
