/*
 * Sets a VideoFragment's presenter field from a single provider. It calls get on that provider on
 * every injectMembers call, after checking that the fragment is not null.
 */
package com.melberix.box.fragments;

import com.melberix.android.common.arms.mvp.IPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VideoFragment_MembersInjector implements MembersInjector<VideoFragment> {
  private final Provider<IPresenter> presenterProvider;

  public VideoFragment_MembersInjector(Provider<IPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoFragment> create(Provider<IPresenter> presenterProvider) {
    return new VideoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoFragment instance) {
    // A null fragment raises a NullPointerException with a message, and the provider is left
    // unused.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
