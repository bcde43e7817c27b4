/*
 * Sets a PublishFragment's presenter, event bus and work service. The constructor stores three
 * providers. Each injectMembers call checks the fragment is non-null, then calls get on each
 * provider once in field order and assigns the results directly.
 */
package com.melberix.box.fragments;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.http.WorkService;

import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class PublishFragment_MembersInjector implements MembersInjector<PublishFragment> {
  private final Provider<IPresenter> presenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<WorkService> workServiceProvider;

  public PublishFragment_MembersInjector(
      Provider<IPresenter> presenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<WorkService> workServiceProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert workServiceProvider != null;
    this.workServiceProvider = workServiceProvider;
  }

  /**
   * Same argument order as the constructor: presenter, event bus, then work service.
   */
  public static MembersInjector<PublishFragment> create(
      Provider<IPresenter> presenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<WorkService> workServiceProvider) {
      return new PublishFragment_MembersInjector(
                    presenterProvider, eventBusProvider, workServiceProvider);
  }

  @Override
  public void injectMembers(PublishFragment instance) {
    // The check comes before any get call, so providers are untouched for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    // The event bus is set before the work service; both are plain field writes into the fragment.
    instance.eventBus = eventBusProvider.get();
    instance.workService = workServiceProvider.get();
  }
}
