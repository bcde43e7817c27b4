/*
 * Supplies a ClassFragment's presenter and work service from two providers kept since
 * construction. Each injectMembers call asks each provider once, presenter first, and assigns the
 * results directly to the fragment's fields.
 */
package com.melberix.box.fragments;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.http.WorkService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ClassFragment_MembersInjector implements MembersInjector<ClassFragment> {
  private final Provider<IPresenter> presenterProvider;

  private final Provider<WorkService> workServiceProvider;

  public ClassFragment_MembersInjector(
      Provider<IPresenter> presenterProvider, Provider<WorkService> workServiceProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert workServiceProvider != null;
    this.workServiceProvider = workServiceProvider;
  }

  public static MembersInjector<ClassFragment> create(
      Provider<IPresenter> presenterProvider, Provider<WorkService> workServiceProvider) {
    return new ClassFragment_MembersInjector(presenterProvider, workServiceProvider);
  }

  @Override
  public void injectMembers(ClassFragment instance) {
    // A null fragment fails here with an explanatory message, before either provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    // Later injections into the same fragment overwrite this field with whatever the provider
    // returns then.
    instance.workService = workServiceProvider.get();
  }
}
