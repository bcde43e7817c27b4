// Stand-in for NetworkBench's connection wrapper (performance agent, not served): hands the connection back.
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public class NBSInstrumentation {

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
