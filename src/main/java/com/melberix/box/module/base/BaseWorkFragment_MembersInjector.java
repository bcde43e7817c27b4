/*
 * Fills a BaseWorkFragment's presenter, work service and adapter from three providers. The
 * constructor or create stores the providers. injectMembers then asks each provider for a value on
 * every call and writes it into the fragment, in the order of the field declarations.
 */
package com.melberix.box.module.base;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.adapter.MyWorkListAdapter;
import com.melberix.box.http.WorkService;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects BaseWorkFragment's presenter, workService, adapter.
 */
public final class BaseWorkFragment_MembersInjector implements MembersInjector<BaseWorkFragment> {
  private final Provider<IPresenter> presenterProvider;

  private final Provider<WorkService> workServiceProvider;

  private final Provider<MyWorkListAdapter> adapterProvider;

  public BaseWorkFragment_MembersInjector(
      Provider<IPresenter> presenterProvider,
      Provider<WorkService> workServiceProvider,
      Provider<MyWorkListAdapter> adapterProvider) {
    // Each provider must be non-null. These asserts enforce that only when assertions are enabled;
    // otherwise the failure appears later as a NullPointerException in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert workServiceProvider != null;
    this.workServiceProvider = workServiceProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<BaseWorkFragment> create(
      Provider<IPresenter> presenterProvider,
      Provider<WorkService> workServiceProvider,
      Provider<MyWorkListAdapter> adapterProvider) {
    return new BaseWorkFragment_MembersInjector(presenterProvider, workServiceProvider, adapterProvider);
  }

  @Override
  public void injectMembers(BaseWorkFragment instance) {
    // A null target is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set one after another. If a provider throws midway, the earlier fields are
    // already written and the adapter field may keep its previous value.
    instance.presenter = presenterProvider.get();
    instance.workService = workServiceProvider.get();
    instance.adapter = adapterProvider.get();
  }
}
