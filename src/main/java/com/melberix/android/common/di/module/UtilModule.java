/*
 * Hands out the process-wide default EventBus rather than creating a new one.
 */
package com.melberix.android.common.di.module;

import org.greenrobot.eventbus.EventBus;

public class UtilModule {
    public EventBus provideEventbus() {
        return EventBus.getDefault();
    }
}
