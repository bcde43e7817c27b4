// Stand-in for NetworkBench's OkHttp wrapper (performance agent, not served): does the wrapped call.
package com.networkbench.agent.impl.instrumentation;

import okhttp3.OkHttpClient;

public class NBSOkHttp3Instrumentation {

    public static OkHttpClient.Builder builderInit() {
        return new OkHttpClient.Builder();
    }
}
