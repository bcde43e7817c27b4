/*
 * On every global layout pass, estimates the soft keyboard height as screen height minus the
 * bottom of the visible window frame, and shows or hides inputLayout to match. The last height is
 * kept in shared preferences under the keys "IMActivity" and "0". inputLayout is resized only when
 * that stored value is unset or differs from the new one.
 */
package com.melberix.box.module.community;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.melberix.box.R;

class Community_Forum_KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private final Community_Forum outer;

	/*package*/ Community_Forum_KeyboardLayoutListener(Community_Forum outer) {
		this.outer = outer;
	}

	@Override
	public void onGlobalLayout() {

		Rect r = new Rect();
		float density = outer.getResources().getDisplayMetrics().density;
		outer.rootView.getWindowVisibleDisplayFrame(r);
		DisplayMetrics dm = outer.getResources().getDisplayMetrics();
		int screenHeight = dm.heightPixels;
		int heightDiff = screenHeight - r.bottom;
		// A difference of 100 px or less counts as no keyboard. For example, a 1920 px screen with
		// a frame bottom of 1100 gives 820, so the panel is shown at 820 px tall below
		// ll_InputOthers.
		if (heightDiff > 100) {
			int realKeyboardHeight = heightDiff;
			SharedPreferences preferences = outer.getSharedPreferences(outer.prefsName, Context.MODE_PRIVATE);
			if (!preferences.getBoolean("IMActivity", false) || preferences.getInt("0", 0) != realKeyboardHeight) {
				int width = dm.widthPixels;
				RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(width, heightDiff);
				rl.addRule(RelativeLayout.BELOW, R.id.ll_InputOthers);
				outer.inputLayout.setLayoutParams(rl);
				preferences.edit().putBoolean("IMActivity", true).commit();
				preferences.edit().putInt("0", realKeyboardHeight).commit();
			}
			outer.inputLayout.setVisibility(View.VISIBLE);
		} else {
			outer.inputLayout.setVisibility(View.GONE);
		}
	}
}
