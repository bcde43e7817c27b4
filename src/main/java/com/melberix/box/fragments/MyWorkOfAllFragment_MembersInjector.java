/*
 * Copies four dependencies into a MyWorkOfAllFragment. The constructor or create stores one
 * provider per field, and injectMembers later pulls a value from each and writes it into the
 * fragment's fields. Providers are kept rather than values, so every injectMembers call asks each
 * provider again. Whether that yields a shared or a new object depends on how that provider is
 * bound. The two adapter fields are filled from two separate providers of the same
 * MyWorkListAdapter type.
 */
package com.melberix.box.fragments;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.adapter.MyWorkListAdapter;
import com.melberix.box.http.WorkService;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects MyWorkOfAllFragment's presenter, workService, publishedAdapter, unpublishedAdapter.
 */
public final class MyWorkOfAllFragment_MembersInjector implements MembersInjector<MyWorkOfAllFragment> {
  private final Provider<IPresenter> presenterProvider;

  private final Provider<WorkService> workServiceProvider;

  private final Provider<MyWorkListAdapter> publishedAdapterProvider;

  private final Provider<MyWorkListAdapter> unpublishedAdapterProvider;

  public MyWorkOfAllFragment_MembersInjector(
      Provider<IPresenter> presenterProvider,
      Provider<WorkService> workServiceProvider,
      Provider<MyWorkListAdapter> publishedAdapterProvider,
      Provider<MyWorkListAdapter> unpublishedAdapterProvider) {
    // These asserts only run when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails with a NullPointerException on the first injectMembers call.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert workServiceProvider != null;
    this.workServiceProvider = workServiceProvider;
    assert publishedAdapterProvider != null;
    this.publishedAdapterProvider = publishedAdapterProvider;
    assert unpublishedAdapterProvider != null;
    this.unpublishedAdapterProvider = unpublishedAdapterProvider;
  }

  public static MembersInjector<MyWorkOfAllFragment> create(
      Provider<IPresenter> presenterProvider,
      Provider<WorkService> workServiceProvider,
      Provider<MyWorkListAdapter> publishedAdapterProvider,
      Provider<MyWorkListAdapter> unpublishedAdapterProvider) {
    return new MyWorkOfAllFragment_MembersInjector(presenterProvider, workServiceProvider, publishedAdapterProvider, unpublishedAdapterProvider);
  }

  @Override
  public void injectMembers(MyWorkOfAllFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order. If a provider throws, the fields before it are already
    // set and the later ones keep their old values.
    instance.presenter = presenterProvider.get();
    instance.workService = workServiceProvider.get();
    instance.publishedAdapter = publishedAdapterProvider.get();
    instance.unpublishedAdapter = unpublishedAdapterProvider.get();
  }
}
