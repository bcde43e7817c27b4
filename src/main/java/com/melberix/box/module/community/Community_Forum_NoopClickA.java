/*
 * A click listener that runs only the tracing enter and exit hooks; it changes nothing in the
 * editor and never reads its stored outer reference.
 */
package com.melberix.box.module.community;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class Community_Forum_NoopClickA implements View.OnClickListener {
	private final Community_Forum outer;

	/*package*/ Community_Forum_NoopClickA(Community_Forum outer) {
		this.outer = outer;
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		// The enter and exit calls must stay paired around any body added between them.
		NBSEventTraceEngine.onClickEventEnter(view, this);
		VdsAgent.onClick(this, view);
		NBSEventTraceEngine.onClickEventExit();
	}
}
