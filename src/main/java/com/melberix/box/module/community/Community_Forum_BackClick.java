/*
 * Handles the back button of the forum post editor by hiding the soft keyboard, dropping focus
 * from both text fields, then either closing the screen or saving a draft. When title and content
 * are both empty, the activity finishes with result code 76076 and a MainActivity intent.
 * Otherwise saveDraft runs only the first time, draftSaved blocks repeats, and the screen stays
 * open.
 */
package com.melberix.box.module.community;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.melberix.box.module.welcome.MainActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class Community_Forum_BackClick implements View.OnClickListener {
	private final Community_Forum outer;

	/*package*/ Community_Forum_BackClick(Community_Forum outer) {
		this.outer = outer;
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		VdsAgent.onClick(this, view);

		InputMethodManager imm = (InputMethodManager) outer.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hiding is skipped when the input method reports no active connection.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(outer.rootView.getWindowToken(), 0);
		}
		outer.titleEdit.clearFocus();
		outer.contentEdit.clearFocus();
		outer.getContent();

		if (outer.getContent().equals("") && outer.titleEdit.getText().toString().equals("")) {
			Intent intent = new Intent(outer, MainActivity.class);
			outer.setResult(76076, intent);
			outer.finish();
		} else {
			if (!outer.draftSaved) {
				outer.saveDraft();
				outer.draftSaved = true;
			}
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
