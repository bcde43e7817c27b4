/*
 * Serves as the Application class that Tinker starts, passing it the class name of
 * BaseApplication, which does the real startup work, and the loader class. attachBaseContext and
 * onCreate are bracketed by NBS begin and end calls so the agent can time each phase.
 */
package com.melberix.box;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.tinker.loader.app.TinkerApplication;

@NBSInstrumented
public class TinkerProxyApplication extends TinkerApplication {
    public TinkerProxyApplication() {
        // The delegate is named by a string, so renaming or moving BaseApplication requires
        // changing this literal.
        super(7, "com.melberix.box.BaseApplication",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }

    @Override
    protected void attachBaseContext(Context base) {
        NBSAppInstrumentation.attachBaseContextBeginIns(base);
        super.attachBaseContext(base);
        NBSAppInstrumentation.attachBaseContextEndIns();
    }

    @Override
    public void onCreate() {
        NBSAppInstrumentation.applicationCreateBeginIns();
        super.onCreate();
        NBSAppInstrumentation.applicationCreateEndIns();
    }
}
