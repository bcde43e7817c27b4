/*
 * View binding for Community_Msg. The constructor finds the rows rl_mine and rl_reply in source,
 * failing if either is missing, and wires debounced clicks on them to go2MyPost and go2Reply on
 * the target. unbind removes both listeners, drops the references, and may run only once.
 */
package com.melberix.box.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melberix.box.R;

public class Community_Msg_ViewBinding implements Unbinder {
	/**
	 * Not null from construction until unbind, so it also serves as the flag that shows whether
	 * the binding has already been cleared.
	 */
	private Community_Msg boundMsgPage;
	private View myPostRow;
	private View replyRow;

	@UiThread
	public Community_Msg_ViewBinding(Community_Msg target, View source) {
		boundMsgPage = target;

		View view;
		view = Utils.findRequiredView(source, R.id.rl_mine, "method 'go2MyPost'");
		myPostRow = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.go2MyPost();
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_reply, "method 'go2Reply'");
		replyRow = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.go2Reply();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// A second unbind call throws, because boundMsgPage is already null.
		if (boundMsgPage == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		boundMsgPage = null;

		myPostRow.setOnClickListener(null);
		myPostRow = null;
		replyRow.setOnClickListener(null);
		replyRow = null;
	}
}
