/*
 * Dagger members injector for Login_info that holds four providers, one for each injected field.
 * create and the constructor take the providers in the same order. injectMembers calls get() once
 * on each provider per call and assigns presenter, mService, progress and mManager in that order.
 */
package com.melberix.box.module.login;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.android.common.utils.ProgressUtil;
import com.melberix.box.http.UserService;
import com.qiniu.android.storage.UploadManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter, a UserService, a ProgressUtil and an UploadManager into Login_info.
 */
public final class LoginInfo_MembersInjector implements MembersInjector<Login_info> {
  private final Provider<IPresenter> presenterProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<ProgressUtil> progressProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  public LoginInfo_MembersInjector(Provider<IPresenter> presenterProvider,
      Provider<UserService> userServiceProvider, Provider<ProgressUtil> progressProvider,
      Provider<UploadManager> uploadManagerProvider) {
    // Each assert runs only when assertions are enabled; without them a null provider is stored
    // and fails at its get() call in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert progressProvider != null;
    this.progressProvider = progressProvider;
    assert uploadManagerProvider != null;
    this.uploadManagerProvider = uploadManagerProvider;
  }

  public static MembersInjector<Login_info> create(Provider<IPresenter> presenterProvider,
      Provider<UserService> userServiceProvider, Provider<ProgressUtil> progressProvider,
      Provider<UploadManager> uploadManagerProvider) {
    return new LoginInfo_MembersInjector(presenterProvider, userServiceProvider, progressProvider,
        uploadManagerProvider);
  }

  @Override
  public void injectMembers(Login_info instance) {
    // A null instance is rejected before any provider is asked, so no get() runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If one get() throws, the fields assigned before it keep their new values and the later
    // fields keep their old ones.
    instance.presenter = presenterProvider.get();
    instance.mService = userServiceProvider.get();
    instance.progress = progressProvider.get();
    instance.mManager = uploadManagerProvider.get();
  }
}
