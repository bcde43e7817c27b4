/*
 * Sets ComicsFragment's presenter, wikiService and eventBus fields from three providers, taking a
 * fresh value from each provider every time injectMembers runs. create is the static entry that
 * builds the injector from those providers.
 */
package com.melberix.box.fragments;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.http.WikiService;
import org.greenrobot.eventbus.EventBus;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects ComicsFragment's presenter and wikiService and eventBus.
 */
public final class ComicsFragment_MembersInjector implements MembersInjector<ComicsFragment> {
  private final Provider<IPresenter> presenterProvider;

  private final Provider<WikiService> wikiServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  public ComicsFragment_MembersInjector(
      Provider<IPresenter> presenterProvider, Provider<WikiService> wikiServiceProvider, Provider<EventBus> eventBusProvider) {
    // These null checks run only when the JVM has assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert wikiServiceProvider != null;
    this.wikiServiceProvider = wikiServiceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ComicsFragment> create(
      Provider<IPresenter> presenterProvider, Provider<WikiService> wikiServiceProvider, Provider<EventBus> eventBusProvider) {
    return new ComicsFragment_MembersInjector(presenterProvider, wikiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(ComicsFragment instance) {
    // A null fragment fails at once with a NullPointerException, before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so they must be visible from this package.
    instance.presenter = presenterProvider.get();
    instance.wikiService = wikiServiceProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
