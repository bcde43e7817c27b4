/*
 * Fills MineFragmentV2's presenter and eventBus fields from their providers on each injectMembers
 * call; create is a static shortcut for the constructor.
 */
package com.melberix.box.fragments;

import com.melberix.android.common.arms.mvp.IPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Injects MineFragmentV2's presenter and eventBus from their providers.
 */
public final class MineFragmentV2_MembersInjector implements MembersInjector<MineFragmentV2> {
  /**
   * Kept as providers so each injection asks for a value at that moment rather than at
   * construction.
   */
  private final Provider<IPresenter> presenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public MineFragmentV2_MembersInjector(
      Provider<IPresenter> presenterProvider, Provider<EventBus> eventBusProvider) {
    // Only checked with assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<MineFragmentV2> create(
      Provider<IPresenter> presenterProvider, Provider<EventBus> eventBusProvider) {
    return new MineFragmentV2_MembersInjector(presenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(MineFragmentV2 instance) {
    // A null fragment throws before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
