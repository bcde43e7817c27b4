/*
 * Checks the post before sending it. An empty title, then empty content, each shows a short
 * warning toast and stops there. Only when both are present does it call prepareContent and then
 * publish, in that order.
 */
package com.melberix.box.module.community;

import android.text.TextUtils;
import android.view.View;

import com.melberix.android.common.utils.Toasts;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class Community_Forum_PublishClick implements View.OnClickListener {
	private final Community_Forum outer;

	/*package*/ Community_Forum_PublishClick(Community_Forum outer) {
		this.outer = outer;
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		VdsAgent.onClick(this, view);

		// The title is checked first, so when both fields are empty only the title warning
		// appears.
		if (TextUtils.isEmpty(outer.titleEdit.getText().toString())) {
			Toasts.shortWarn(view.getContext(), "标题不能为空");
		} else if (TextUtils.isEmpty(outer.getContent())) {
			Toasts.shortWarn(view.getContext(), "内容不能为空");
		} else {
			outer.prepareContent();
			outer.publish();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
