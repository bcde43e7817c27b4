/*
 * Fills a PublishActivity's presenter, WorkService and EventBus fields from three providers
 * captured at construction. injectMembers casts its argument and forwards to injectFields, which
 * pulls a value from each provider on every call.
 */
package com.melberix.box.module.works;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.http.WorkService;

import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class PublishActivity_MembersInjector implements MembersInjector {
    private final Provider<IPresenter> presenterProvider;

    private final Provider<WorkService> workServiceProvider;

    private final Provider<EventBus> eventBusProvider;

    @Override
    public void injectMembers(Object instance) {
        // The raw MembersInjector type makes this take Object, so any argument that is not a
        // PublishActivity throws ClassCastException here.
        injectFields((PublishActivity) instance);
    }

    public PublishActivity_MembersInjector(
            Provider<IPresenter> presenterProvider,
            Provider<WorkService> workServiceProvider,
            Provider<EventBus> eventBusProvider) {
        // Checked only with assertions enabled; without them, a null provider surfaces as a
        // NullPointerException in the first injectFields call.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert workServiceProvider != null;
        this.workServiceProvider = workServiceProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<PublishActivity> create(
            Provider<IPresenter> presenterProvider,
            Provider<WorkService> workServiceProvider,
            Provider<EventBus> eventBusProvider) {
        return new PublishActivity_MembersInjector(
                presenterProvider, workServiceProvider, eventBusProvider);
    }

    public void injectFields(PublishActivity instance) {
        // A null instance fails before any provider is queried, so no get() runs for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
        instance.workService = workServiceProvider.get();
        instance.eventBus = eventBusProvider.get();
    }
}
