/*
 * Fills an AttrFragment's presenter, user service and click guard fields from three providers. The
 * constructor and create only store the providers. Nothing is fetched until injectMembers runs; it
 * then calls get once on each provider and writes each result straight into the matching fragment
 * field.
 */
package com.melberix.box.fragments;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.http.UserService;
import com.melberix.box.utils.ClickGuard;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AttrFragment_MembersInjector implements MembersInjector<AttrFragment> {
  private final Provider<IPresenter> presenterProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<ClickGuard> antiShakeProvider;

  public AttrFragment_MembersInjector(
      Provider<IPresenter> presenterProvider,
      Provider<UserService> mUserServiceProvider,
      Provider<ClickGuard> mAntiShakeProvider) {
    // These asserts only run when the JVM has assertions enabled; without them a null provider is
    // stored and fails later, inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert mUserServiceProvider != null;
    this.userServiceProvider = mUserServiceProvider;
    assert mAntiShakeProvider != null;
    this.antiShakeProvider = mAntiShakeProvider;
  }

  public static MembersInjector<AttrFragment> create(
      Provider<IPresenter> presenterProvider,
      Provider<UserService> mUserServiceProvider,
      Provider<ClickGuard> mAntiShakeProvider) {

      return new AttrFragment_MembersInjector(
                    presenterProvider, mUserServiceProvider, mAntiShakeProvider);
  }

  @Override
  public void injectMembers(AttrFragment instance) {
    // A null target is rejected before any provider is asked, so no field of any object is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The antiShakeProvider value lands in the clickGuard field; the three fields are set in the
    // order presenter, user service, click guard.
    instance.presenter = presenterProvider.get();
    instance.userService = userServiceProvider.get();
    instance.clickGuard = antiShakeProvider.get();
  }
}
