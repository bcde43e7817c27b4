/*
 * Supplies MineInfoActivity with four dependencies held as dagger Providers: the presenter, a
 * ProgressUtil, an UploadManager and a UserService. The constructor and the static create factory
 * take the providers in the same order that injectMembers writes them. Each injectMembers call
 * pulls one value per provider and assigns it straight to the activity's package-visible fields.
 * Calling it twice can therefore replace the earlier objects when a binding is unscoped.
 */
package com.melberix.box.module.mine;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.android.common.utils.ProgressUtil;
import com.melberix.box.http.UserService;
import com.qiniu.android.storage.UploadManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter, a ProgressUtil, a k instance and a UserService into MineInfoActivity.
 */
public final class MineInfoActivityMembersInjector implements MembersInjector<MineInfoActivity> {
  private final Provider<IPresenter> presenterProvider;

  private final Provider<ProgressUtil> progressProvider;

  private final Provider<UploadManager> qiniuManagerProvider;

  private final Provider<UserService> userServiceProvider;

  /**
   * The parameter names differ from the field names: mManagerProvider is kept as
   * qiniuManagerProvider and mServiceProvider as userServiceProvider, and these feed the activity
   * fields mManager and mService.
   */
  public MineInfoActivityMembersInjector(Provider<IPresenter> presenterProvider,
      Provider<ProgressUtil> progressProvider, Provider<UploadManager> mManagerProvider,
      Provider<UserService> mServiceProvider) {
    // A null provider is caught here only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert progressProvider != null;
    this.progressProvider = progressProvider;
    assert mManagerProvider != null;
    this.qiniuManagerProvider = mManagerProvider;
    assert mServiceProvider != null;
    this.userServiceProvider = mServiceProvider;
  }

  public static MembersInjector<MineInfoActivity> create(Provider<IPresenter> presenterProvider,
      Provider<ProgressUtil> progressProvider, Provider<UploadManager> mManagerProvider,
      Provider<UserService> mServiceProvider) {
    return new MineInfoActivityMembersInjector(presenterProvider, progressProvider, mManagerProvider, mServiceProvider);
  }

  @Override
  public void injectMembers(MineInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are filled in constructor order, and each get() runs on its own. If one provider
    // throws, the fields before it are already set and the rest keep their old values.
    instance.presenter = presenterProvider.get();
    instance.progress = progressProvider.get();
    instance.mManager = qiniuManagerProvider.get();
    instance.mService = userServiceProvider.get();
  }
}
