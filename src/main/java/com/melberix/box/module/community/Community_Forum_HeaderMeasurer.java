/*
 * Copies the header's current height into outer.headerHeight and hides hintView; it has to run
 * after layout, or getHeight returns 0.
 */
package com.melberix.box.module.community;

import android.view.View;

class Community_Forum_HeaderMeasurer implements Runnable {
	private final Community_Forum outer;

	/*package*/ Community_Forum_HeaderMeasurer(Community_Forum outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		outer.headerHeight = outer.header.getHeight();
		outer.hintView.setVisibility(View.GONE);
	}
}
