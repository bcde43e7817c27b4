/*
 * Supplies CrashReportUtil objects through Dagger's Factory interface: create hands out one shared
 * stateless factory, and each get call builds a new CrashReportUtil.
 */
package com.melberix.android.common.utils;

import dagger.internal.Factory;

public final class CrashReportUtil_Factory implements Factory<CrashReportUtil> {
    private static final CrashReportUtil_Factory INSTANCE = new CrashReportUtil_Factory();

    @Override
    public CrashReportUtil get() {
        return new CrashReportUtil();
    }

    public static Factory<CrashReportUtil> create() {
        return INSTANCE;
    }
}
