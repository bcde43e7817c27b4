/*
 * A click listener that resets the editor through outer.clearForm, wrapped in the same tracing
 * enter and exit hooks as the screen's other handlers.
 */
package com.melberix.box.module.community;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class Community_Forum_PrepareClick implements View.OnClickListener {
	private final Community_Forum outer;

	/*package*/ Community_Forum_PrepareClick(Community_Forum outer) {
		this.outer = outer;
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		// The exit hook must still run after clearForm, so any early return added here needs its
		// own exit call.
		NBSEventTraceEngine.onClickEventEnter(view, this);
		VdsAgent.onClick(this, view);

		outer.clearForm();
		NBSEventTraceEngine.onClickEventExit();
	}
}
