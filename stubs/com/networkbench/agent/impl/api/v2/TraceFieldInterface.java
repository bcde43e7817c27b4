// Stand-in for NetworkBench's trace marker interface (performance agent, not served).
package com.networkbench.agent.impl.api.v2;

public interface TraceFieldInterface {
}
