/*
 * Fills the injectable fields of a DetailActivity from four providers: a presenter, a ClickGuard,
 * a WorkService and an EventBus. The providers are captured once, through the constructor or
 * create(). injectMembers forwards to injectFields, which calls get() on every provider each time
 * it runs.
 */
package com.melberix.box.module.works;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.http.WorkService;
import com.melberix.box.utils.ClickGuard;

import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class DetailActivity_MembersInjector implements MembersInjector {
    private final Provider<IPresenter> presenterProvider;

    private final Provider<ClickGuard> antiShakeProvider;

    private final Provider<WorkService> workServiceProvider;

    private final Provider<EventBus> eventBusProvider;

    @Override
    public void injectMembers(Object instance) {
        // The raw MembersInjector type makes this method take Object, so passing anything other
        // than a DetailActivity throws ClassCastException here.
        injectFields((DetailActivity) instance);
    }

    public DetailActivity_MembersInjector(
            Provider<IPresenter> presenterProvider,
            Provider<ClickGuard> antiShakeProvider,
            Provider<WorkService> workServiceProvider,
            Provider<EventBus> eventBusProvider) {
        // These asserts are checked only when the JVM runs with assertions enabled; otherwise a
        // null provider is stored and fails later, at get() in injectFields.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert antiShakeProvider != null;
        this.antiShakeProvider = antiShakeProvider;
        assert workServiceProvider != null;
        this.workServiceProvider = workServiceProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<DetailActivity> create(
            Provider<IPresenter> presenterProvider,
            Provider<ClickGuard> antiShakeProvider,
            Provider<WorkService> workServiceProvider,
            Provider<EventBus> eventBusProvider) {
        return new DetailActivity_MembersInjector(
                presenterProvider, antiShakeProvider, workServiceProvider, eventBusProvider);
    }

    public void injectFields(DetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Nothing here caches the value, so whether each call gets a fresh or a shared object
        // depends only on how the provider is bound.
        instance.presenter = presenterProvider.get();
        instance.antiShake = antiShakeProvider.get();
        instance.workService = workServiceProvider.get();
        instance.eventBus = eventBusProvider.get();
    }
}
