/*
 * Hands PersonHomeActivity its presenter, WorkService, UserService and ClickGuard from four dagger
 * Providers. The constructor or create captures the providers once. Each injectMembers call reads
 * them again and writes the results into the activity's package-visible fields in that order. A
 * null activity is refused with a NullPointerException before any provider is asked.
 */
package com.melberix.box.module.mine;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.http.UserService;
import com.melberix.box.http.WorkService;
import com.melberix.box.utils.ClickGuard;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonHomeActivityMembersInjector implements MembersInjector<PersonHomeActivity> {
  private final Provider<IPresenter> presenterProvider;

  private final Provider<WorkService> workServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<ClickGuard> antiShakeProvider;

  /**
   * The parameter names carry an m prefix while the fields do not; mAntiShakeProvider feeds the
   * ClickGuard field mAntiShake.
   */
  public PersonHomeActivityMembersInjector(Provider<IPresenter> presenterProvider,
      Provider<WorkService> mWorkServiceProvider, Provider<UserService> mUserServiceProvider,
      Provider<ClickGuard> mAntiShakeProvider) {
    // Null providers are caught here only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert mWorkServiceProvider != null;
    this.workServiceProvider = mWorkServiceProvider;
    assert mUserServiceProvider != null;
    this.userServiceProvider = mUserServiceProvider;
    assert mAntiShakeProvider != null;
    this.antiShakeProvider = mAntiShakeProvider;
  }

  public static MembersInjector<PersonHomeActivity> create(Provider<IPresenter> presenterProvider,
      Provider<WorkService> mWorkServiceProvider, Provider<UserService> mUserServiceProvider,
      Provider<ClickGuard> mAntiShakeProvider) {
    return new PersonHomeActivityMembersInjector(presenterProvider, mWorkServiceProvider, mUserServiceProvider, mAntiShakeProvider);
  }

  @Override
  public void injectMembers(PersonHomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a provider's get() throws, the fields assigned above it stay set and the later ones keep
    // their previous values.
    instance.presenter = presenterProvider.get();
    instance.mWorkService = workServiceProvider.get();
    instance.mUserService = userServiceProvider.get();
    instance.mAntiShake = antiShakeProvider.get();
  }
}
