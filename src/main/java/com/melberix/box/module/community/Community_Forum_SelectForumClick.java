/*
 * A click listener that passes the forum choice to outer.selectForum, wrapped in the tracing enter
 * and exit hooks shared by this screen's click handlers.
 */
package com.melberix.box.module.community;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class Community_Forum_SelectForumClick implements View.OnClickListener {
	/**
	 * The activity reference is the listener's only state and is fixed at construction.
	 */
	private final Community_Forum outer;

	/*package*/ Community_Forum_SelectForumClick(Community_Forum outer) {
		this.outer = outer;
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		VdsAgent.onClick(this, view);

		outer.selectForum();
		NBSEventTraceEngine.onClickEventExit();
	}
}
