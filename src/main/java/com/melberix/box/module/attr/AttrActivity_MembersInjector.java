/*
 * Fills an AttrActivity's presenter field from a held Provider when injection runs on an existing
 * activity instance. create builds the injector, and injectMembers passes an untyped instance on
 * to injectPresenter.
 */
package com.melberix.box.module.attr;

import com.melberix.android.common.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttrActivity_MembersInjector implements MembersInjector {
  private final Provider<IPresenter> presenter;

  public AttrActivity_MembersInjector(Provider<IPresenter> presenterProvider) {

    // Java assertions run only with -ea, so otherwise a null provider is stored here and fails
    // later at get().
    assert presenterProvider != null;
    presenter = presenterProvider;
  }

  public static MembersInjector<AttrActivity> create(Provider<IPresenter> presenterProvider) {
    return new AttrActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectPresenter((AttrActivity) instance);
  }

  public void injectPresenter(AttrActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenter.get();
  }
}
