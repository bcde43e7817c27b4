package com.melberix.box.utils;

/**
 * Each get call returns a new ClickGuard, so callers never share click history.
 */
public final class ClickGuardProvider implements b.a.b_2 {
    private static final ClickGuardProvider instance =
            new ClickGuardProvider();

    @Override
    public Object get() {
        return createClickGuard();
    }

    public ClickGuard createClickGuard() {
        return new ClickGuard();
    }

    public static b.a.b_2<ClickGuard> getProvider() {
        return instance;
    }
}
