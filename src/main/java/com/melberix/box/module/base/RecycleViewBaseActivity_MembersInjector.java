/*
 * Fills a RecycleViewBaseActivity's presenter and work service. Both providers are kept from
 * construction, and each injectMembers call asks them for values and assigns those values to the
 * activity's fields.
 */
package com.melberix.box.module.base;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.http.WorkService;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects RecycleViewBaseActivity's presenter, workService.
 */
public final class RecycleViewBaseActivity_MembersInjector implements MembersInjector<RecycleViewBaseActivity> {
  private final Provider<IPresenter> presenterProvider;

  private final Provider<WorkService> workServiceProvider;

  public RecycleViewBaseActivity_MembersInjector(
      Provider<IPresenter> presenterProvider,
      Provider<WorkService> workServiceProvider) {
    // These checks only run with assertions enabled. Without them, a null provider surfaces as a
    // NullPointerException when injectMembers calls get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert workServiceProvider != null;
    this.workServiceProvider = workServiceProvider;
  }

  public static MembersInjector<RecycleViewBaseActivity> create(
      Provider<IPresenter> presenterProvider,
      Provider<WorkService> workServiceProvider) {
    return new RecycleViewBaseActivity_MembersInjector(presenterProvider, workServiceProvider);
  }

  @Override
  public void injectMembers(RecycleViewBaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is assigned first. If its provider throws, workService is left untouched.
    instance.presenter = presenterProvider.get();
    instance.workService = workServiceProvider.get();
  }
}
