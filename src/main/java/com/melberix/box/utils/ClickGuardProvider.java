/*
 * Dagger Factory whose get() builds a fresh ClickGuard on each call, so injected guards never
 * share click records.
 */
package com.melberix.box.utils;

import dagger.internal.Factory;

public final class ClickGuardProvider implements Factory {
    private static final ClickGuardProvider instance =
            new ClickGuardProvider();

    @Override
    public Object get() {
        return createClickGuard();
    }

    public ClickGuard createClickGuard() {
        return new ClickGuard();
    }

    public static Factory<ClickGuard> getProvider() {
        // Returns the single static factory; the ClickGuards it makes are still separate.
        return instance;
    }
}
