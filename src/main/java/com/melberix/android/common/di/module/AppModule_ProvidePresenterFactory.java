/*
 * Wraps an AppModule as a Dagger Factory that supplies IPresenter objects by calling the module's
 * providePresenter each time get is called.
 */
package com.melberix.android.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.melberix.android.common.arms.mvp.IPresenter;

public final class AppModule_ProvidePresenterFactory implements Factory<IPresenter> {
  private final AppModule module;

  public AppModule_ProvidePresenterFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IPresenter get() {
    // If the module returns null, Preconditions.checkNotNull throws a NullPointerException with
    // this message instead of passing null on.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPresenter> create(AppModule module) {
    return new AppModule_ProvidePresenterFactory(module);
  }
}
