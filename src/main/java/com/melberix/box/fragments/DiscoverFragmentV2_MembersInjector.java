/*
 * Fills DiscoverFragmentV2's presenter and workService fields from their providers each time
 * injectMembers runs; create builds the injector from the same two providers.
 */
package com.melberix.box.fragments;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.http.WorkService;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects DiscoverFragmentV2's presenter, workService.
 */
public final class DiscoverFragmentV2_MembersInjector implements MembersInjector<DiscoverFragmentV2> {
  private final Provider<IPresenter> presenterProvider;

  private final Provider<WorkService> workServiceProvider;

  public DiscoverFragmentV2_MembersInjector(
      Provider<IPresenter> presenterProvider,
      Provider<WorkService> workServiceProvider) {
    // Assertions only; with them disabled, a null provider is stored and fails on the first
    // injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert workServiceProvider != null;
    this.workServiceProvider = workServiceProvider;
  }

  public static MembersInjector<DiscoverFragmentV2> create(
      Provider<IPresenter> presenterProvider,
      Provider<WorkService> workServiceProvider) {
    return new DiscoverFragmentV2_MembersInjector(presenterProvider, workServiceProvider);
  }

  @Override
  public void injectMembers(DiscoverFragmentV2 instance) {
    // A null fragment throws before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field writes, so these fields must not be private.
    instance.presenter = presenterProvider.get();
    instance.workService = workServiceProvider.get();
  }
}
