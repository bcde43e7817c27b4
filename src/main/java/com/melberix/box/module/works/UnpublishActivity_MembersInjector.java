/*
 * Fills an UnpublishActivity's presenter, WorkService and eventBus fields from three providers
 * given once to the constructor or create(). Each injectFields call asks every provider for a
 * value again.
 */
package com.melberix.box.module.works;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.http.WorkService;

import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class UnpublishActivity_MembersInjector implements MembersInjector {
    private final Provider<IPresenter> presenterProvider;

    private final Provider<WorkService> workServiceProvider;

    /**
     * Supplies the activity's eventBus field despite its shorter name.
     */
    private final Provider<EventBus> busProvider;

    @Override
    public void injectMembers(Object instance) {
        // Casts the raw argument; an object of another type throws ClassCastException.
        injectFields((UnpublishActivity) instance);

    }

    public UnpublishActivity_MembersInjector(
            Provider<IPresenter> presenterProvider,
            Provider<WorkService> workServiceProvider,
            Provider<EventBus> busProvider) {
        // Enforced only when assertions are enabled; otherwise a null provider fails later, at
        // get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert workServiceProvider != null;
        this.workServiceProvider = workServiceProvider;
        assert busProvider != null;
        this.busProvider = busProvider;
    }

    public static MembersInjector<UnpublishActivity> create(
            Provider<IPresenter> presenterProvider,
            Provider<WorkService> workServiceProvider,
            Provider<EventBus> busProvider) {
        return new UnpublishActivity_MembersInjector(presenterProvider, workServiceProvider, busProvider);
    }

    public void injectFields(UnpublishActivity instance) {
        // Null is rejected up front, so no provider is queried for an instance that cannot receive
        // the values.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
        instance.workService = workServiceProvider.get();
        instance.eventBus = busProvider.get();
    }
}
