/*
 * Fills a NovelsFragment's presenter, wiki service and event bus from three providers held since
 * construction. create is a static shortcut to the constructor. Each injectMembers call asks every
 * provider anew and writes the results straight into the fragment's fields.
 */
package com.melberix.box.fragments;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.http.WikiService;
import org.greenrobot.eventbus.EventBus;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects NovelsFragment's presenter and wikiService and eventBus.
 */
public final class NovelsFragment_MembersInjector implements MembersInjector<NovelsFragment> {
  private final Provider<IPresenter> presenterProvider;

  private final Provider<WikiService> wikiServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  public NovelsFragment_MembersInjector(
      Provider<IPresenter> presenterProvider, Provider<WikiService> wikiServiceProvider, Provider<EventBus> eventBusProvider) {
    // Null providers are caught here only with assertions enabled. Without them, the fault shows
    // up as a NullPointerException inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert wikiServiceProvider != null;
    this.wikiServiceProvider = wikiServiceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<NovelsFragment> create(
      Provider<IPresenter> presenterProvider, Provider<WikiService> wikiServiceProvider, Provider<EventBus> eventBusProvider) {
    return new NovelsFragment_MembersInjector(presenterProvider, wikiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(NovelsFragment instance) {
    // A null target is rejected before any provider is queried, so no provider's get runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.wikiService = wikiServiceProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
